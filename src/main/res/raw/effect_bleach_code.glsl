// Bleach bypass: the picture blended with its own grey version, more contrast, less colour.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec3 c = colorInput.rgb;
    float luma = dot(c, vec3(0.299, 0.587, 0.114));
    vec3 grey = vec3(luma);
    vec3 low = 2.0 * c * grey;
    vec3 high = 1.0 - 2.0 * (1.0 - c) * (1.0 - grey);
    vec3 blend = mix(low, high, step(0.45, luma));
    return vec4(mix(c, blend, 0.8), colorInput.a);
}
