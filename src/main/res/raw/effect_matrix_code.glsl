// Matrix: a green picture with bright streams falling down its columns.
uniform float _motion;

float fxRand(vec2 co) {
    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);
}

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float luma = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    float column = floor(uv.x * 60.0);
    float speed = 0.3 + fxRand(vec2(column, 3.0));
    float head = fract(fxRand(vec2(column, 9.0)) - _motion * speed * 0.5);
    float trail = fract(1.0 - uv.y - head);
    float stream = pow(1.0 - trail, 8.0);
    vec3 c = vec3(0.0, luma, 0.0) + vec3(0.4, 1.0, 0.4) * stream * 0.7;
    return vec4(clamp(c, 0.0, 1.0), colorInput.a);
}
