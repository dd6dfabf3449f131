attribute vec2 a_position;
attribute vec2 a_texCoord;
attribute vec2 a_worldCoord;

varying vec2 v_texCoord;
varying vec2 v_worldCoord;

void main() {
    gl_Position = vec4(a_position, 0.0, 1.0);
    v_texCoord = a_texCoord;
    v_worldCoord = a_worldCoord;
}
