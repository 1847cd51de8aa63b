// 3D glasses: the red channel taken from the left, green and blue from the right.
uniform float imageWidthFactor;
uniform float imageHeightFactor;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 shift = vec2(imageWidthFactor, imageHeightFactor * 0.1);
    float red = dot(transition(uv - shift).rgb, vec3(0.299, 0.587, 0.114));
    vec3 right = transition(uv + shift).rgb;
    return vec4(red, right.g, right.b, colorInput.a);
}
