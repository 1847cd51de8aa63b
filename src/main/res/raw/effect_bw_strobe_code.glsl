// Strobe: the picture flashes between black-and-white and its negative.
uniform float _motion;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    float luma = dot(colorInput.rgb, vec3(0.299, 0.587, 0.114));
    float flash = step(0.5, fract(_motion * 4.0));
    return vec4(vec3(mix(luma, 1.0 - luma, flash)), colorInput.a);
}
