// Split: the current picture splits along the middle line, top and bottom halves slide away.
vec4 transition(vec2 uv) {
    float shift = progress * 0.5;
    if (uv.y > 0.5 + shift) {
        return getFromColor(vec2(uv.x, uv.y - shift));
    }
    if (uv.y < 0.5 - shift) {
        return getFromColor(vec2(uv.x, uv.y + shift));
    }
    return getToColor(uv);
}
