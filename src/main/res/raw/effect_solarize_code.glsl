// Solarize: the bright parts of the picture become their negative.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float luma = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    vec3 c = luma > 0.5 ? 1.0 - colorInput.rgb : colorInput.rgb;
    return vec4(c, colorInput.a);
}
