// Black body: brightness mapped to the colours of glowing metal, black to red to yellow to white.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float t = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    vec3 c = vec3(clamp(t * 3.0, 0.0, 1.0), clamp(t * 3.0 - 1.0, 0.0, 1.0), clamp(t * 3.0 - 2.0, 0.0, 1.0));
    return vec4(c, colorInput.a);
}
