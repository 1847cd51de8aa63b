// Orange and teal: shadows pushed to teal, highlights to orange.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec3 c = colorInput.rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    vec3 teal = vec3(0.0, 0.5, 0.55);
    vec3 orange = vec3(1.0, 0.6, 0.25);
    vec3 tone = mix(teal, orange, smoothstep(0.2, 0.8, luma));
    return vec4(mix(c, c * tone * 1.6, 0.45), colorInput.a);
}
