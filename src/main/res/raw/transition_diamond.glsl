// Diamond: the next picture opens out from the centre as a diamond.
vec4 transition(vec2 uv) {
    float d = abs(uv.x - 0.5) + abs(uv.y - 0.5);
    float m = step(d, progress * 1.05);
    return mix(getFromColor(uv), getToColor(uv), m);
}
