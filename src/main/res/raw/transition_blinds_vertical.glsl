// Vertical blinds: upright slats open onto the next picture.
vec4 transition(vec2 uv) {
    float slat = fract(uv.x * 10.0);
    return slat < progress ? getToColor(uv) : getFromColor(uv);
}
