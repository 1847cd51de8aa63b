// Grey scale: the luminance of the colour in all three channels.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float luma = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    return vec4(vec3(luma), colorInput.a);
}
