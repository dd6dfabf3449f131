/*
 * Sets up a texture program from the default vertex and fragment shader resources; everything else
 * comes from TextureProgram.
 */
package ly.img.android.pesdk.backend.filter;

import ly.img.android.pesdk.backend.opengl.programs.TextureProgram;
import ly.img.android.pesdk.backend.text_design.TextDesignResources.ShaderResources;

/**
 * Draws a texture through a colour matrix (identity until {@link #setColorMatrix(float[])}).
 * Create it on the GL thread.
 */
public class GlFilter extends TextureProgram {

    public GlFilter() {
        super(ShaderResources.vertex_shader_default, ShaderResources.fragment_shader_default);
    }
}
