// Swirl: the pictures twist round the centre as one becomes the other.
vec4 transition(vec2 uv) {
    vec2 p = uv - 0.5;
    float strength = sin(progress * 3.14159) * 6.0;
    float angle = strength * max(0.0, 0.5 - length(p)) * 2.0;
    vec2 q = vec2(p.x * cos(angle) - p.y * sin(angle), p.x * sin(angle) + p.y * cos(angle)) + 0.5;
    return mix(getFromColor(q), getToColor(q), progress);
}
