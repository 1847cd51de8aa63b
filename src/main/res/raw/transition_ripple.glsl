// Ripple: rings spread from the centre while the pictures cross-fade.
vec4 transition(vec2 uv) {
    vec2 dir = uv - 0.5;
    float dist = length(dir);
    float wave = sin(dist * 60.0 - progress * 30.0) * 0.02 * (1.0 - progress) * progress * 4.0;
    vec2 p = uv + normalize(dir + 0.0001) * wave;
    return mix(getFromColor(p), getToColor(p), progress);
}
