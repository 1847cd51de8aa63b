// Fire: flickering flames rise from the bottom of the picture.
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
    vec2 p = vec2(uv.x * 6.0, uv.y * 4.0 - _motion * 2.0);
    float n = fxNoise(p) * 0.6 + fxNoise(p * 2.0) * 0.3;
    float flame = clamp(n * 1.4 - uv.y * 1.6, 0.0, 1.0);
    vec3 glow = mix(vec3(1.0, 0.2, 0.0), vec3(1.0, 0.9, 0.3), flame);
    return vec4(mix(colorInput.rgb, glow, flame), colorInput.a);
}
