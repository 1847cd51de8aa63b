// Fade through white.
vec4 transition(vec2 uv) {
    vec4 white = vec4(1.0);
    if (progress < 0.5) {
        return mix(getFromColor(uv), white, progress * 2.0);
    }
    return mix(white, getToColor(uv), progress * 2.0 - 1.0);
}
