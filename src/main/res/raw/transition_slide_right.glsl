// Slide right: the next picture slides in over the current one.
vec4 transition(vec2 uv) {
    vec2 offset = vec2(-1.0, 0.0) * (1.0 - progress);
    vec2 p = uv - offset;
    if (p.x >= 0.0 && p.x <= 1.0 && p.y >= 0.0 && p.y <= 1.0) {
        return getToColor(p);
    }
    return getFromColor(uv);
}
