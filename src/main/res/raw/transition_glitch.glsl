// Glitch: bands jump sideways and the colours tear while the picture changes.
float trRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 transition(vec2 uv) {
    float strength = sin(progress * 3.14159);
    float band = floor(uv.y * 20.0);
    float jump = (trRand(vec2(band, floor(progress * 20.0))) - 0.5) * 0.2 * strength;
    vec2 p = vec2(uv.x + jump, uv.y);
    vec4 c = progress < 0.5 ? getFromColor(p) : getToColor(p);
    float red = (progress < 0.5 ? getFromColor(p + vec2(0.02 * strength, 0.0)) : getToColor(p + vec2(0.02 * strength, 0.0))).r;
    return vec4(red, c.g, c.b, 1.0);
}
