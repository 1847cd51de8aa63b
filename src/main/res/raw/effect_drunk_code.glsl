// Drunk: a swaying picture seen double.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 sway = vec2(sin(_motion * 1.3), cos(_motion * 0.9)) * 0.02;
    vec4 first = transition(uv + sway);
    vec4 second = transition(uv - sway * 1.5 + vec2(0.015, 0.0));
    return vec4(mix(first.rgb, second.rgb, 0.4), colorInput.a);
}
