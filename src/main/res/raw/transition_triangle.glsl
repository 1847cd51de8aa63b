// Triangle: the next picture opens from a triangle at the bottom.
vec4 transition(vec2 uv) {
    float height = progress * 2.0;
    float inside = step(uv.y, height - abs(uv.x - 0.5) * 2.0);
    return mix(getFromColor(uv), getToColor(uv), progress >= 1.0 ? 1.0 : inside);
}
