// Low quality video: blocks, colour banding and a shaking picture.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float frame = floor(_motion * 12.0);
    vec2 shake = (vec2(fxRand(vec2(frame, 1.0)), fxRand(vec2(frame, 2.0))) - 0.5) * 0.006;
    float cells = 120.0;
    vec2 cell = (floor((uv + shake) * cells) + 0.5) / cells;
    vec3 c = transition(cell).rgb;
    c = floor(c * 8.0) / 8.0;
    return vec4(c, colorInput.a);
}
