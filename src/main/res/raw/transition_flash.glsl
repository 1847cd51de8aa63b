// Flash: a bright flash in the middle hides the change.
vec4 transition(vec2 uv) {
    float flash = 1.0 - abs(progress * 2.0 - 1.0);
    vec4 c = mix(getFromColor(uv), getToColor(uv), step(0.5, progress));
    return mix(c, vec4(1.0), pow(flash, 2.0));
}
