// Spy glass: a magnifying lens wanders over a darkened picture.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 centre = vec2(0.5) + vec2(cos(_motion * 0.7), sin(_motion)) * 0.25;
    float dist = distance(uv, centre);
    float lens = 0.2;
    if (dist < lens) {
        return vec4(transition(centre + (uv - centre) * 0.5).rgb, colorInput.a);
    }
    float ring = smoothstep(lens + 0.01, lens, dist);
    return vec4(colorInput.rgb * 0.3 + vec3(ring), colorInput.a);
}
