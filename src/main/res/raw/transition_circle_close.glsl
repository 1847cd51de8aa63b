// Circle close: the current picture shrinks into a circle and disappears.
vec4 transition(vec2 uv) {
    float radius = (1.0 - progress) * 0.75;
    float m = smoothstep(radius - 0.02, radius, distance(uv, vec2(0.5)));
    return mix(getFromColor(uv), getToColor(uv), progress >= 1.0 ? 1.0 : m);
}
