// Mosaic: tiles turn over to the next picture one by one in random order.
float trRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 transition(vec2 uv) {
    vec2 cell = floor(uv * 10.0);
    float start = trRand(cell) * 0.7;
    float m = clamp((progress - start) / 0.3, 0.0, 1.0);
    return mix(getFromColor(uv), getToColor(uv), m);
}
