// Zoom out: the next picture starts large and settles to its size.
vec4 transition(vec2 uv) {
    vec2 p = (uv - 0.5) / (2.0 - progress) + 0.5;
    return mix(getFromColor(uv), getToColor(p), smoothstep(0.0, 0.7, progress));
}
