// Radial blur: the picture streaks out from its centre.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 dir = (vec2(0.5) - uv) * 0.02;
    vec3 sum = colorInput.rgb;
    for (int i = 1; i < 10; i++) {
        sum += transition(uv + dir * float(i)).rgb;
    }
    return vec4(sum / 10.0, colorInput.a);
}
