// Bounce: the next picture drops in from the top and bounces to rest.
vec4 transition(vec2 uv) {
    float t = progress;
    float drop = abs(cos(t * 7.0)) * (1.0 - t) * (1.0 - t);
    vec2 p = vec2(uv.x, uv.y - drop);
    if (p.y >= 0.0 && p.y <= 1.0) {
        return getToColor(p);
    }
    return getFromColor(uv);
}
