// Clock: a hand sweeps round from twelve o'clock and uncovers the next picture.
vec4 transition(vec2 uv) {
    vec2 p = uv - 0.5;
    float angle = atan(p.x, p.y);
    float turn = (angle + 3.14159) / 6.28318;
    return turn < progress ? getToColor(uv) : getFromColor(uv);
}
