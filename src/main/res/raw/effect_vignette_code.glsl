// Vignette: the corners fade to black.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float dist = distance(uv, vec2(0.5));
    float shade = smoothstep(0.75, 0.35, dist);
    return vec4(colorInput.rgb * shade, colorInput.a);
}
