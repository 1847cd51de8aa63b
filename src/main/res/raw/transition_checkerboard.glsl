// Checkerboard: the black squares turn first, then the white ones.
vec4 transition(vec2 uv) {
    vec2 cell = floor(uv * 8.0);
    float odd = mod(cell.x + cell.y, 2.0);
    float local = clamp(progress * 2.0 - odd, 0.0, 1.0);
    float m = step(fract(uv.y * 8.0), local);
    return mix(getFromColor(uv), getToColor(uv), m);
}
