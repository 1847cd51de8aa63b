// Mirror: one half of the picture reflected onto the other. verticalMirror 1 reflects the left
// half onto the right, 2 the right onto the left; horizontalMirror 1 reflects the bottom onto the
// top, 2 the top onto the bottom; 0 leaves that axis alone.
uniform float verticalMirror;
uniform float horizontalMirror;

vec4 getColorEffect(vec2 uv, vec4 colorInput) {
    vec2 p = uv;
    if (verticalMirror > 1.5) {
        p.x = max(uv.x, 1.0 - uv.x);
    } else if (verticalMirror > 0.5) {
        p.x = min(uv.x, 1.0 - uv.x);
    }
    if (horizontalMirror > 1.5) {
        p.y = max(uv.y, 1.0 - uv.y);
    } else if (horizontalMirror > 0.5) {
        p.y = min(uv.y, 1.0 - uv.y);
    }
    return transition(p);
}
