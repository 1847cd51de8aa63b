// Wave: a wave runs across the pictures while they blend.
vec4 transition(vec2 uv) {
    float strength = sin(progress * 3.14159) * 0.05;
    vec2 p = uv + vec2(sin(uv.y * 12.0 + progress * 10.0), cos(uv.x * 12.0 + progress * 10.0)) * strength;
    return mix(getFromColor(p), getToColor(p), progress);
}
