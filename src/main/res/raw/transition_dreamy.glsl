// Dreamy: soft waves and a slow blend, like a memory.
vec4 transition(vec2 uv) {
    float strength = sin(progress * 3.14159) * 0.03;
    vec2 from = uv + vec2(0.0, sin(uv.x * 10.0 + progress * 6.0) * strength);
    vec2 to = uv + vec2(0.0, sin(uv.x * 10.0 - progress * 6.0) * strength);
    return mix(getFromColor(from), getToColor(to), progress);
}
