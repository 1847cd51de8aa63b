// Corner wipe: the next picture grows as a square from the bottom left corner.
vec4 transition(vec2 uv) {
    float m = step(max(uv.x, uv.y), progress);
    return mix(getFromColor(uv), getToColor(uv), m);
}
