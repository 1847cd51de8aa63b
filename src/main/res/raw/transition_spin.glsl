// Spin: the current picture spins away to a point, the next spins in.
vec4 transition(vec2 uv) {
    float t = progress < 0.5 ? progress * 2.0 : 2.0 - progress * 2.0;
    float angle = progress * 6.28318;
    vec2 p = (uv - 0.5) * (1.0 + t * 3.0);
    vec2 q = vec2(p.x * cos(angle) - p.y * sin(angle), p.x * sin(angle) + p.y * cos(angle)) + 0.5;
    if (q.x < 0.0 || q.x > 1.0 || q.y < 0.0 || q.y > 1.0) {
        return vec4(0.0, 0.0, 0.0, 1.0);
    }
    return progress < 0.5 ? getFromColor(q) : getToColor(q);
}
