// Door open: the current picture parts in the middle like two doors.
vec4 transition(vec2 uv) {
    float half1 = progress * 0.5;
    if (uv.x < 0.5 - half1) {
        return getFromColor(vec2(uv.x + half1, uv.y));
    }
    if (uv.x > 0.5 + half1) {
        return getFromColor(vec2(uv.x - half1, uv.y));
    }
    return getToColor(uv);
}
