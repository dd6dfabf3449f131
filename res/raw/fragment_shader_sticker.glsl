precision mediump float;

uniform sampler2D u_image;
uniform bool u_colorMatrixEnabled;
// Android's 4x5 colour matrix: the 4x4 part and the offsets, for straight (not premultiplied) colours.
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
uniform vec4 u_backgroundColor;
// Stage centre (xy) and size (zw) as fractions of the surface, whose width / height is u_aspectRatio.
uniform vec4 u_positionAndScale;
uniform float u_aspectRatio;

varying vec2 v_texCoord;
// The fragment's place in the stage, 0..1 inside it.
varying vec2 v_worldCoord;

void main() {
    vec4 color = texture2D(u_image, v_texCoord);
    if (u_colorMatrixEnabled) {
        if (color.a > 0.0) {
            color.rgb /= color.a;
        }
        color = clamp(u_colorMatrix * color + u_colorOffset, 0.0, 1.0);
        color.rgb *= color.a;
    }
    // How far the fragment lies outside the stage, in surface heights; the edge is softened over
    // a thousandth of them.
    vec2 beyond = max(-v_worldCoord, v_worldCoord - 1.0) * u_positionAndScale.zw * vec2(u_aspectRatio, 1.0);
    float cut = smoothstep(0.0, 0.001, max(beyond.x, beyond.y));
    gl_FragColor = mix(color, u_backgroundColor * color.a, cut);
}
