vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    return colorInput;
}
