// The colour filter of every slide: a 512x512 lookup table (64 blue steps as an 8x8 grid of
// 64x64 red/green tiles) in filterTexture, applied with the strength _filterProgress.
vec4 lookupFilter(vec4 color) {
    float blue = color.b * 63.0;
    vec2 quad1;
    quad1.y = floor(floor(blue) / 8.0);
    quad1.x = floor(blue) - quad1.y * 8.0;
    vec2 quad2;
    quad2.y = floor(ceil(blue) / 8.0);
    quad2.x = ceil(blue) - quad2.y * 8.0;
    vec2 texPos1 = quad1 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
    vec2 texPos2 = quad2 * 0.125 + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
    vec4 graded = mix(texture2D(filterTexture, texPos1), texture2D(filterTexture, texPos2), fract(blue));
    return vec4(mix(color.rgb, graded.rgb, _filterProgress), color.a);
}

vec4 getFromColor(vec2 uv) {
    return lookupFilter(getColorSampler2D(from, uv));
}

vec4 getToColor(vec2 uv) {
    return lookupFilter(getColorSampler2D(to, uv));
}
