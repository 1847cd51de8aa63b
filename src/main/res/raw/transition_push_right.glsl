// Push right: the next picture pushes the current one out.
vec4 transition(vec2 uv) {
    vec2 dir = vec2(-1.0, 0.0);
    vec2 p = uv + dir * progress;
    if (p.x >= 0.0 && p.x <= 1.0 && p.y >= 0.0 && p.y <= 1.0) {
        return getFromColor(p);
    }
    return getToColor(p - dir);
}
