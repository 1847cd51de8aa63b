// Linear blur: both pictures blur sideways while they cross-fade.
vec4 transition(vec2 uv) {
    float strength = sin(progress * 3.14159) * 0.08;
    vec4 sum = vec4(0.0);
    for (int i = 0; i < 9; i++) {
        vec2 p = uv + vec2((float(i) / 8.0 - 0.5) * strength, 0.0);
        sum += mix(getFromColor(p), getToColor(p), progress);
    }
    return sum / 9.0;
}
