// Fix tone: sharper detail and a little more contrast.
uniform float texelWidth;
uniform float texelHeight;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 dx = vec2(texelWidth, 0.0);
    vec2 dy = vec2(0.0, texelHeight);
    vec3 around = transition(uv + dx).rgb + transition(uv - dx).rgb + transition(uv + dy).rgb + transition(uv - dy).rgb;
    vec3 sharp = colorInput.rgb * 5.0 - around;
    vec3 c = mix(colorInput.rgb, sharp, 0.5);
    c = (c - 0.5) * 1.1 + 0.5;
    return vec4(clamp(c, 0.0, 1.0), colorInput.a);
}
