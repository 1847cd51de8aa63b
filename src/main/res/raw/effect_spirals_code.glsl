// Spirals: the picture twists around its centre, back and forth.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 p = uv - 0.5;
    float radius = length(p);
    float angle = (1.0 - smoothstep(0.0, 0.5, radius)) * 2.0 * sin(_motion);
    float s = sin(angle);
    float c = cos(angle);
    vec2 q = vec2(p.x * c - p.y * s, p.x * s + p.y * c) + 0.5;
    return transition(q);
}
