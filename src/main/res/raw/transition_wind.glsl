// Wind: the current picture is blown away to the side in ragged lines.
float trRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 transition(vec2 uv) {
    float r = trRand(vec2(0.0, floor(uv.y * 200.0)));
    float m = smoothstep(0.0, -0.2, uv.x * 0.8 + r * 0.2 - progress * 1.2);
    return mix(getFromColor(uv), getToColor(uv), m);
}
