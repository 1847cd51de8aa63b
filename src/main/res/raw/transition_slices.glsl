// Slices: upright slices of the next picture drop in one after another.
vec4 transition(vec2 uv) {
    float slice = floor(uv.x * 8.0);
    float t = clamp(progress * 1.8 - slice * 0.1, 0.0, 1.0);
    vec2 p = vec2(uv.x, uv.y - (1.0 - t));
    if (p.y >= 0.0 && t > 0.0) {
        return getToColor(p);
    }
    return getFromColor(uv);
}
