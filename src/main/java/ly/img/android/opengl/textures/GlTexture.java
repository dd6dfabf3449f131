/*
 * Wraps one GL texture name, created on the first upload or bind. Filter, wrap and format live in
 * fields, so they can be set before the texture exists and are applied whenever it is created.
 * Every method apart from setFormat issues GLES20 commands or calls create, so it needs a current
 * GL context on the calling thread.
 */
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;

/**
 * A 2D OpenGL texture. Only use it on the GL thread.
 */
public class GlTexture {
    /**
     * 0 means no texture yet; GL reserves name 0 for the default texture, so glGenTextures never
     * returns it.
     */
    private int handle = 0;
    private int filter = GLES20.GL_LINEAR;
    private int wrap = GLES20.GL_CLAMP_TO_EDGE;
    private int format = GLES20.GL_RGBA;

    /**
     * Sets the min/mag filter (e.g. GL_LINEAR) and the wrap mode (e.g. GL_CLAMP_TO_EDGE).
     */
    public void setParameters(int filter, int wrap) {
        this.filter = filter;
        this.wrap = wrap;
        // GL is touched only when a texture exists; otherwise create applies the values later.
        // This leaves the texture bound on whichever unit is active.
        if (handle != 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
            applyParameters();
        }
    }

    /**
     * Sets the internal format the next upload uses, e.g. GL_RGBA.
     */
    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * Uploads the bitmap's pixels into the texture.
     */
    public void upload(Bitmap bitmap) {
        create();
        // create has just bound this texture, so the pixels go into it at level 0 only. With no
        // mipmaps, the min filter must be a non-mipmap one such as GL_LINEAR, or GL treats the
        // texture as incomplete.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, format, bitmap, 0);
    }

    /**
     * Binds the texture to a texture unit. A texture without an upload yet is one transparent pixel.
     */
    public void bind(int unit) {
        // The unit is chosen before binding so the bind lands on it; unit 2 selects GL_TEXTURE2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        if (handle == 0) {
            create();
            // A direct buffer is zero-filled, so these 4 bytes are one RGBA pixel of transparent
            // black that is sampled until the first upload.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 1, 1, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, ByteBuffer.allocateDirect(4));
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
    }

    private void create() {
        if (handle == 0) {
            int[] handles = new int[1];
            GLES20.glGenTextures(1, handles, 0);
            handle = handles[0];
        }
        // Rebinds and reapplies the parameters even when the texture already exists, so every
        // upload also refreshes filter and wrap.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
        applyParameters();
    }

    private void applyParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
    }
}
