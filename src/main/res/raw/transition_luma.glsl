// Luma: the dark parts of the current picture give way first.
vec4 transition(vec2 uv) {
    vec4 from = getFromColor(uv);
    float luma = dot(from.rgb, vec3(0.299, 0.587, 0.114));
    float m = smoothstep(luma - 0.1, luma + 0.1, progress * 1.2 - 0.1);
    return mix(from, getToColor(uv), m);
}
