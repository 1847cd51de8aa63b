// Dissolve: the next picture appears grain by grain.
float trRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 transition(vec2 uv) {
    float grain = trRand(floor(uv * 300.0));
    return grain < progress ? getToColor(uv) : getFromColor(uv);
}
