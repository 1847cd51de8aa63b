// Wisp: soft glowing mist drifts across the picture.
uniform float _motion;

float fxNoise(vec2 p) {
    vec2 i = floor(p);
    vec2 f = fract(p);
    float a = fract(sin(dot(i, vec2(12.9898, 78.233))) * 43758.5453);
    float b = fract(sin(dot(i + vec2(1.0, 0.0), vec2(12.9898, 78.233))) * 43758.5453);
    float c = fract(sin(dot(i + vec2(0.0, 1.0), vec2(12.9898, 78.233))) * 43758.5453);
    float d = fract(sin(dot(i + vec2(1.0, 1.0), vec2(12.9898, 78.233))) * 43758.5453);
    vec2 u = f * f * (3.0 - 2.0 * f);
    return mix(mix(a, b, u.x), mix(c, d, u.x), u.y);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 p = uv * 3.0 + vec2(_motion * 0.2, _motion * 0.1);
    float mist = fxNoise(p) * 0.6 + fxNoise(p * 2.3 - _motion * 0.15) * 0.4;
    mist = smoothstep(0.5, 0.9, mist);
    return vec4(colorInput.rgb + vec3(0.9, 0.85, 1.0) * mist * 0.5, colorInput.a);
}
