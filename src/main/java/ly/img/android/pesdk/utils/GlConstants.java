/*
 * Gathers OpenGL constants as static finals; the private constructor keeps the class from being
 * instantiated.
 */
package ly.img.android.pesdk.utils;

import android.opengl.GLES20;

/**
 * OpenGL values shared by the renderers.
 */
public final class GlConstants {
    /**
     * Texture format of an uploaded ARGB_8888 bitmap.
     */
    public static final int BITMAP_FORMAT = GLES20.GL_RGBA;

    private GlConstants() {
    }
}
