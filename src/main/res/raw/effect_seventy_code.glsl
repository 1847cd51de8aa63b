// Seventies print: warm, faded blacks and soft contrast.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec3 c = colorInput.rgb;
    c = c * vec3(1.08, 0.98, 0.78) + vec3(0.06, 0.04, 0.02);
    c = mix(vec3(0.5), c, 0.85);
    return vec4(clamp(c, 0.0, 1.0), colorInput.a);
}
