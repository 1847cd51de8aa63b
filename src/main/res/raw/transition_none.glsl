// None: a plain cut to the next picture at the end.
vec4 transition(vec2 uv) {
    return progress < 1.0 ? getFromColor(uv) : getToColor(uv);
}
