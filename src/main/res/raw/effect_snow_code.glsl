// Snow: flakes of three sizes drift down over the picture.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

float fxFlakes(vec2 uv, float scale, float speed) {
    vec2 p = vec2(uv.x * scale + sin(_motion + uv.y * 4.0) * 0.5, uv.y * scale + _motion * speed);
    vec2 cell = floor(p);
    vec2 spot = vec2(fxRand(cell), fxRand(cell + 3.1));
    float d = distance(fract(p), spot);
    return step(0.7, fxRand(cell + 7.7)) * smoothstep(0.12, 0.0, d);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float snow = fxFlakes(uv, 10.0, 1.0) + fxFlakes(uv, 20.0, 1.6) + fxFlakes(uv, 35.0, 2.2);
    return vec4(mix(colorInput.rgb, vec3(1.0), clamp(snow, 0.0, 1.0)), colorInput.a);
}
