// Burn: the current picture burns away with a glowing edge, brightest parts first.
vec4 transition(vec2 uv) {
    vec4 from = getFromColor(uv);
    float luma = dot(from.rgb, vec3(0.299, 0.587, 0.114));
    float edge = progress * 1.2 - luma * 0.2 - 0.1;
    float m = smoothstep(0.0, 0.05, edge - (1.0 - uv.y) * 0.9);
    float glow = smoothstep(0.1, 0.0, abs(edge - (1.0 - uv.y) * 0.9));
    vec4 c = mix(from, getToColor(uv), m);
    return c + vec4(1.0, 0.5, 0.1, 0.0) * glow * (1.0 - progress);
}
