// Polygon: the picture broken into flat triangles that slowly change size.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float cells = 24.0 + 6.0 * sin(_motion * 0.5);
    vec2 p = uv * cells;
    vec2 cell = floor(p);
    vec2 f = fract(p);
    vec2 centre = f.x > f.y ? vec2(0.66, 0.33) : vec2(0.33, 0.66);
    return vec4(transition((cell + centre) / cells).rgb, colorInput.a);
}
