// Glitch: bands of the picture jump sideways and swap colours now and then.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float frame = floor(_motion * 8.0);
    float band = floor(uv.y * 24.0);
    float chance = fxRand(vec2(band, frame));
    vec2 p = uv;
    if (chance > 0.8) {
        p.x += (fxRand(vec2(frame, band + 7.0)) - 0.5) * 0.2;
    }
    vec4 c = transition(p);
    if (chance > 0.93) {
        c.rgb = c.gbr;
    }
    return vec4(c.rgb, colorInput.a);
}
