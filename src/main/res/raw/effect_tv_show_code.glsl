// Old television: scan lines, a slight colour fringe and dark corners.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float red = transition(uv + vec2(0.002, 0.0)).r;
    float blue = transition(uv - vec2(0.002, 0.0)).b;
    vec3 c = vec3(red, colorInput.g, blue);
    float line = 0.85 + 0.15 * sin(uv.y * 800.0);
    float shade = smoothstep(0.8, 0.4, distance(uv, vec2(0.5)));
    return vec4(c * line * shade, colorInput.a);
}
