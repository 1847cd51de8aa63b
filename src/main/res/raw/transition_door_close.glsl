// Door close: the next picture closes in from both sides like two doors.
vec4 transition(vec2 uv) {
    float half1 = (1.0 - progress) * 0.5;
    if (uv.x < 0.5 - half1) {
        return getToColor(vec2(uv.x + half1, uv.y));
    }
    if (uv.x > 0.5 + half1) {
        return getToColor(vec2(uv.x - half1, uv.y));
    }
    return getFromColor(uv);
}
