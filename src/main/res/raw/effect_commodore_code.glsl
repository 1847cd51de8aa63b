// Home computer look: big pixels and few colours.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float cells = 80.0;
    vec2 cell = (floor(uv * cells) + 0.5) / cells;
    vec3 c = transition(cell).rgb;
    c = floor(c * 3.0 + 0.5) / 3.0;
    return vec4(c, colorInput.a);
}
