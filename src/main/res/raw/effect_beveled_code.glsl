// Bevel: edges lit from the top left like embossed metal.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 step1 = vec2(1.0 / 512.0);
    vec3 before = transition(uv - step1).rgb;
    vec3 after = transition(uv + step1).rgb;
    float relief = dot(after - before, vec3(0.299, 0.587, 0.114));
    return vec4(clamp(colorInput.rgb + relief * 2.0, 0.0, 1.0), colorInput.a);
}
