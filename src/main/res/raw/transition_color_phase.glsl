// Colour phase: red, green and blue change over one after the other.
vec4 transition(vec2 uv) {
    vec4 from = getFromColor(uv);
    vec4 to = getToColor(uv);
    vec3 m = smoothstep(vec3(0.0, 0.2, 0.4), vec3(0.6, 0.8, 1.0), vec3(progress));
    return vec4(mix(from.rgb, to.rgb, m), 1.0);
}
