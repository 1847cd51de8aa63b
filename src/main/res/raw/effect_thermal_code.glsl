// Thermal camera: brightness mapped from blue (cold) through green and yellow to red (hot).
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float t = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    vec3 cold = vec3(0.0, 0.0, 1.0);
    vec3 mid = vec3(1.0, 1.0, 0.0);
    vec3 hot = vec3(1.0, 0.0, 0.0);
    vec3 c = t < 0.5 ? mix(cold, mid, t * 2.0) : mix(mid, hot, t * 2.0 - 1.0);
    return vec4(c, colorInput.a);
}
