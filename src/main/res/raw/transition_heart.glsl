// Heart: the next picture grows out of a heart shape.
vec4 transition(vec2 uv) {
    vec2 p = (uv - vec2(0.5, 0.45)) / (progress * 1.6 + 0.0001);
    float a = p.x * p.x + p.y * p.y - 0.3;
    float inside = step(a * a * a - p.x * p.x * p.y * p.y * p.y, 0.0);
    return mix(getFromColor(uv), getToColor(uv), progress >= 1.0 ? 1.0 : inside);
}
