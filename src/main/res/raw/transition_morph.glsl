// Morph: each picture is pushed around by the colours of the other while they blend.
vec4 transition(vec2 uv) {
    vec4 a = getFromColor(uv);
    vec4 b = getToColor(uv);
    vec2 push = (b.rg - a.rg) * 0.1;
    vec4 from = getFromColor(uv + push * progress);
    vec4 to = getToColor(uv - push * (1.0 - progress));
    return mix(from, to, progress);
}
