// Dots: a grid of growing dots uncovers the next picture.
vec4 transition(vec2 uv) {
    float d = length(fract(uv * 12.0) - 0.5);
    float m = step(d, progress * 0.71);
    return mix(getFromColor(uv), getToColor(uv), m);
}
