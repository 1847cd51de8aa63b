// Diagonal wipe: a soft diagonal edge sweeps from the bottom left to the top right.
vec4 transition(vec2 uv) {
    float edge = (uv.x + uv.y) * 0.5;
    float m = smoothstep(edge - 0.05, edge + 0.05, progress * 1.1 - 0.05);
    return mix(getFromColor(uv), getToColor(uv), m);
}
