// Night vision: bright green, grainy, with scan lines and a round view.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float luma = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    float grain = fxRand(uv + fract(_motion)) * 0.15;
    float line = 0.9 + 0.1 * sin(uv.y * 600.0 + _motion * 10.0);
    float view = smoothstep(0.55, 0.45, distance(uv, vec2(0.5)));
    vec3 c = vec3(0.1, 1.0, 0.2) * (luma * 1.5 + grain) * line * view;
    return vec4(c, colorInput.a);
}
