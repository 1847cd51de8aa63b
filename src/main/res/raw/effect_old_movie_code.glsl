// Old movie: sepia, grain, flicker and scratches running down the film.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float frame = floor(_motion * 18.0);
    float luma = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    vec3 c = vec3(luma) * vec3(1.1, 0.95, 0.75);
    c *= 0.9 + 0.1 * fxRand(vec2(frame, 0.0));
    c += (fxRand(uv * 300.0 + frame) - 0.5) * 0.12;
    float scratchX = fxRand(vec2(frame, 5.0));
    if (abs(uv.x - scratchX) < 0.0015) {
        c = vec3(0.9);
    }
    c *= smoothstep(0.8, 0.3, distance(uv, vec2(0.5)));
    return vec4(clamp(c, 0.0, 1.0), colorInput.a);
}
