// Squares: a grid of squares grows from each square's centre.
vec4 transition(vec2 uv) {
    vec2 f = abs(fract(uv * 10.0) - 0.5);
    float m = step(max(f.x, f.y), progress * 0.5);
    return mix(getFromColor(uv), getToColor(uv), progress >= 1.0 ? 1.0 : m);
}
