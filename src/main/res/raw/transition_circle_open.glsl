// Circle open: the next picture shows through a growing circle.
vec4 transition(vec2 uv) {
    float radius = progress * 0.75;
    float m = smoothstep(radius, radius - 0.02, distance(uv, vec2(0.5)));
    return mix(getFromColor(uv), getToColor(uv), progress >= 1.0 ? 1.0 : m);
}
