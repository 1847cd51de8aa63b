// Vertical flip: the picture turns over like a card around its level axis.
vec4 transition(vec2 uv) {
    float height = abs(cos(progress * 3.14159));
    float y = (uv.y - 0.5) / max(height, 0.0001) + 0.5;
    if (y < 0.0 || y > 1.0) {
        return vec4(0.0, 0.0, 0.0, 1.0);
    }
    return progress < 0.5 ? getFromColor(vec2(uv.x, y)) : getToColor(vec2(uv.x, y));
}
