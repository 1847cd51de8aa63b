// Pixelate: the picture breaks into big pixels and comes back as the next one.
vec4 transition(vec2 uv) {
    float t = min(progress, 1.0 - progress) * 2.0;
    float cells = mix(400.0, 12.0, t);
    vec2 p = (floor(uv * cells) + 0.5) / cells;
    return mix(getFromColor(p), getToColor(p), step(0.5, progress));
}
