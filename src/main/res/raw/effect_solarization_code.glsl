// Solarization: each channel above the middle is turned around.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec3 c = colorInput.rgb;
    vec3 turned = mix(c, 1.0 - c, step(0.5, c));
    return vec4(turned, colorInput.a);
}
