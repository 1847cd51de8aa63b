void main() {
    gl_FragColor = getColorEffect(_uv, transition(_uv));
}
