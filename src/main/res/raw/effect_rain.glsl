// Rain: streaks fall across a slightly blue, darker picture.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec3 c = colorInput.rgb * vec3(0.8, 0.85, 0.95);
    vec2 p = vec2(uv.x * 80.0 + uv.y * 8.0, uv.y * 6.0 + _motion * 8.0);
    vec2 cell = floor(p);
    float drop = step(0.93, fxRand(cell));
    float streak = drop * smoothstep(0.5, 0.0, abs(fract(p.x) - 0.5)) * fract(p.y);
    return vec4(clamp(c + vec3(0.6) * streak, 0.0, 1.0), colorInput.a);
}
