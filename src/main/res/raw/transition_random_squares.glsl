// Random squares: small squares of the next picture pop up at random.
float trRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 transition(vec2 uv) {
    float r = trRand(floor(uv * 20.0));
    float m = smoothstep(0.0, -0.1, r - progress * 1.1);
    return mix(getFromColor(uv), getToColor(uv), m);
}
