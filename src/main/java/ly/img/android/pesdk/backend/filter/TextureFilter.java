package ly.img.android.pesdk.backend.filter;

import ly.img.android.opengl.textures.GlTexture;

/**
 * A filter that draws a texture.
 */
public interface TextureFilter {
    void setTexture(GlTexture texture);
}
