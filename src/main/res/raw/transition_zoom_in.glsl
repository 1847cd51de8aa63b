// Zoom in: the current picture grows and fades into the next.
vec4 transition(vec2 uv) {
    vec2 p = (uv - 0.5) / (1.0 + progress) + 0.5;
    return mix(getFromColor(p), getToColor(uv), smoothstep(0.3, 1.0, progress));
}
