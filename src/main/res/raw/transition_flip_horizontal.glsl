// Flip: the picture turns over like a card around its upright axis.
vec4 transition(vec2 uv) {
    float width = abs(cos(progress * 3.14159));
    float x = (uv.x - 0.5) / max(width, 0.0001) + 0.5;
    if (x < 0.0 || x > 1.0) {
        return vec4(0.0, 0.0, 0.0, 1.0);
    }
    return progress < 0.5 ? getFromColor(vec2(x, uv.y)) : getToColor(vec2(x, uv.y));
}
