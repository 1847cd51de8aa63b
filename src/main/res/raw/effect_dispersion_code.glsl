// Dispersion: the colours split apart towards the edges, breathing over time.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 dir = uv - 0.5;
    float amount = 0.02 + 0.015 * sin(_motion * 2.0);
    float red = transition(uv + dir * amount).r;
    float blue = transition(uv - dir * amount).b;
    return vec4(red, colorInput.g, blue, colorInput.a);
}
