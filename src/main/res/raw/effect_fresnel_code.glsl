// Fresnel: a glowing rim around the picture that pulses.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float dist = distance(uv, vec2(0.5)) * 1.4;
    float rim = pow(clamp(dist, 0.0, 1.0), 3.0) * (0.6 + 0.4 * sin(_motion * 3.0));
    vec3 glow = vec3(0.3, 0.7, 1.0);
    return vec4(colorInput.rgb + glow * rim, colorInput.a);
}
