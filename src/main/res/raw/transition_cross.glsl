// Cross: the next picture opens from a plus sign in the middle.
vec4 transition(vec2 uv) {
    vec2 d = abs(uv - 0.5);
    float arm = min(d.x, d.y);
    float reach = max(d.x, d.y);
    float m = step(arm, progress * 0.5) * step(reach, progress * 1.2);
    return mix(getFromColor(uv), getToColor(uv), progress >= 1.0 ? 1.0 : m);
}
