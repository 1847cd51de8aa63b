// Zoom blur: the picture rushes towards the viewer and out of it comes the next.
vec4 transition(vec2 uv) {
    float strength = sin(progress * 3.14159) * 0.3;
    vec2 dir = uv - 0.5;
    vec4 sum = vec4(0.0);
    for (int i = 0; i < 8; i++) {
        vec2 p = 0.5 + dir * (1.0 - strength * float(i) / 8.0);
        sum += mix(getFromColor(p), getToColor(p), progress);
    }
    return sum / 8.0;
}
