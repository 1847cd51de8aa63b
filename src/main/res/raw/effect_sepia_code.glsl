// Sepia: the classic brown toning matrix.
vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec3 c = colorInput.rgb;
    vec3 sepia = vec3(dot(c, vec3(0.393, 0.769, 0.189)),
                      dot(c, vec3(0.349, 0.686, 0.168)),
                      dot(c, vec3(0.272, 0.534, 0.131)));
    return vec4(min(sepia, vec3(1.0)), colorInput.a);
}
