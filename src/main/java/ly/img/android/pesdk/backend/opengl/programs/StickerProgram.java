/*
 * Sticker shader pair built on TextureProgram. Each setter looks up one uniform, which makes this
 * program current, and then writes it, so the base class's GL thread rule applies here too.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.pesdk.backend.text_design.TextDesignResources.ShaderResources;

/**
 * Draws a sticker texture through a colour matrix. Where the sticker reaches out of the stage (the
 * quad's world coordinates leave 0..1) it is covered with the background colour.
 */
public class StickerProgram extends TextureProgram {

    public StickerProgram() {
        super(ShaderResources.vertex_shader_layer, ShaderResources.fragment_shader_sticker);
    }

    public void setColorMatrixEnabled(boolean enabled) {
        // The flag reaches the shader as the int 1 or 0.
        GLES20.glUniform1i(getUniform("u_colorMatrixEnabled"), enabled ? 1 : 0);
    }

    /**
     * @param color red, green, blue, alpha in 0..1
     */
    public void setBackgroundColor(float[] color) {
        // A count of 1 writes exactly one vec4, read from the array starting at index 0.
        GLES20.glUniform4fv(getUniform("u_backgroundColor"), 1, color, 0);
    }

    /**
     * Sets the stage's centre (x, y) and size (sx, sy) as fractions of the drawing surface.
     */
    public void setPositionAndScale(float x, float y, float sx, float sy) {
        // All four values go into a single vec4 uniform, in the order x, y, sx, sy.
        GLES20.glUniform4f(getUniform("u_positionAndScale"), x, y, sx, sy);
    }
}
