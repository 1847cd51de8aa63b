// Droste: the picture repeats inside itself, each copy half the size, zooming in over time.
uniform float _motion;
uniform float texelWidth;
uniform float texelHeight;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 p = uv - 0.5;
    float size = max(abs(p.x), abs(p.y)) * 2.0;
    float level = log2(max(size, 0.0001)) - fract(_motion * 0.25);
    float scale = exp2(-floor(level) + fract(_motion * 0.25));
    vec2 q = p * scale;
    vec2 inner = q + 0.5;
    float border = max(texelWidth, texelHeight) * 4.0;
    float edge = max(abs(q.x), abs(q.y)) * 2.0;
    vec4 c = transition(clamp(inner, 0.0, 1.0));
    if (edge > 1.0 - border) {
        c = vec4(1.0);
    }
    return vec4(c.rgb, colorInput.a);
}
