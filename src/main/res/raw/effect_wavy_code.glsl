// Wavy: the picture ripples sideways as if seen through water.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 p = uv;
    p.x += sin(uv.y * 20.0 + _motion * 3.0) * 0.01;
    p.y += cos(uv.x * 16.0 + _motion * 2.0) * 0.006;
    return transition(p);
}
