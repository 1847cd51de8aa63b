// Squeeze: the current picture is squeezed flat from top and bottom, the next opens out.
vec4 transition(vec2 uv) {
    float y = uv.y - 0.5;
    if (progress < 0.5) {
        float scale = 1.0 - progress * 2.0;
        float sy = y / max(scale, 0.0001) + 0.5;
        return (sy >= 0.0 && sy <= 1.0) ? getFromColor(vec2(uv.x, sy)) : vec4(0.0, 0.0, 0.0, 1.0);
    }
    float scale2 = progress * 2.0 - 1.0;
    float ty = y / max(scale2, 0.0001) + 0.5;
    return (ty >= 0.0 && ty <= 1.0) ? getToColor(vec2(uv.x, ty)) : vec4(0.0, 0.0, 0.0, 1.0);
}
