// Negative: every channel turned around.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    return vec4(1.0 - colorInput.rgb, colorInput.a);
}
