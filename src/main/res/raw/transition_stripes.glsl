// Stripes: level stripes slide in from alternating sides.
vec4 transition(vec2 uv) {
    float stripe = floor(uv.y * 12.0);
    float side = mod(stripe, 2.0) * 2.0 - 1.0;
    vec2 p = vec2(uv.x + side * (1.0 - progress), uv.y);
    if (p.x >= 0.0 && p.x <= 1.0) {
        return getToColor(p);
    }
    return getFromColor(uv);
}
