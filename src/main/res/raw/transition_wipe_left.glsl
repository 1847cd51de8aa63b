// Wipe left: a soft edge sweeps the next picture in.
vec4 transition(vec2 uv) {
    float edge = 1.0 - uv.x;
    float m = smoothstep(-0.05, 0.05, progress * 1.1 - 0.05 - edge);
    return mix(getFromColor(uv), getToColor(uv), m);
}
