// Rotate: the current picture turns away while the next fades in.
vec4 transition(vec2 uv) {
    float angle = progress * 3.14159;
    vec2 p = uv - 0.5;
    vec2 q = vec2(p.x * cos(angle) - p.y * sin(angle), p.x * sin(angle) + p.y * cos(angle)) + 0.5;
    vec4 from = (q.x >= 0.0 && q.x <= 1.0 && q.y >= 0.0 && q.y <= 1.0) ? getFromColor(q) : vec4(0.0, 0.0, 0.0, 1.0);
    return mix(from, getToColor(uv), progress);
}
