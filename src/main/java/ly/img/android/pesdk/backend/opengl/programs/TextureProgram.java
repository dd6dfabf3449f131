/*
 * Compiles both shaders from raw resource text, links them into one program and deletes the shader
 * objects afterwards. It throws with the GL info log on any compile or link failure. The
 * constructor finishes by loading the identity colour matrix, so a texture draws unchanged until a
 * caller sets another. Uniform setters look up locations by name on every call through getUniform,
 * which also makes the program current, since glUniform writes to whichever program is in use.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ly.img.android.SdkContext;
import ly.img.android.opengl.textures.GlTexture;

/**
 * An OpenGL program drawing a texture, linked from a vertex and a fragment shader held as raw
 * resources. Create and use it on the GL thread only; each setter makes the program current.
 */
public class TextureProgram {
    /**
     * The identity of the 4x5 colour matrices of {@link android.graphics.ColorMatrix}.
     */
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0};

    /**
     * The GL program name. It is never reassigned, and this class deletes it only when linking
     * fails.
     */
    private final int handle;
    /**
     * Reused buffer for the column-major 4x4 part of the colour matrix, so setColorMatrix
     * allocates nothing.
     */
    private final float[] glMatrix = new float[16];

    /**
     * @param vertexShader   raw resource id of the vertex shader
     * @param fragmentShader raw resource id of the fragment shader
     */
    public TextureProgram(int vertexShader, int fragmentShader) {
        handle = GLES20.glCreateProgram();
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        GLES20.glAttachShader(handle, vertex);
        GLES20.glAttachShader(handle, fragment);
        GLES20.glLinkProgram(handle);
        // Shaders may be deleted right after linking; GL keeps them alive while they stay attached
        // to the program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        int[] status = new int[1];
        GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(handle);
            GLES20.glDeleteProgram(handle);
            throw new IllegalStateException("Linking GL program failed: " + log);
        }
        // Must follow a successful link, because uniform locations exist only on a linked program.
        setColorMatrix(IDENTITY);
    }

    /**
     * Makes this the current program.
     */
    public void use() {
        GLES20.glUseProgram(handle);
    }

    /**
     * @return the location of a vertex attribute, or -1 if the program has none by that name.
     */
    public int getAttribute(String name) {
        // Unlike getUniform, this does not make the program current; attribute locations are
        // queried per program.
        return GLES20.glGetAttribLocation(handle, name);
    }

    protected int getUniform(String name) {
        // Uniform writes affect only the current program, so every lookup first switches to this
        // one.
        use();
        return GLES20.glGetUniformLocation(handle, name);
    }

    /**
     * Binds the texture to unit 0 as the image to draw.
     */
    public void setTexture(GlTexture texture) {
        int location = getUniform("u_image");
        texture.bind(0);
        // The sampler uniform holds the texture unit number 0, not the texture name.
        GLES20.glUniform1i(location, 0);
    }

    /**
     * Sets the width / height ratio of the drawing surface.
     */
    public void setAspectRatio(float ratio) {
        GLES20.glUniform1f(getUniform("u_aspectRatio"), ratio);
    }

    /**
     * Sets the colour matrix applied to the texture's colours, a 4x5 row-major array as
     * {@link android.graphics.ColorMatrix} holds it (offsets in 0..255).
     */
    public void setColorMatrix(float[] matrix) {
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                // Transposes the left 4x4 block: the entry at row r, column c sits at r*5+c and
                // moves to c*4+r, because GL expects column-major order when transpose is false.
                // For example, row 1, column 2 moves from index 7 to index 9.
                glMatrix[column * 4 + row] = matrix[row * 5 + column];
            }
        }
        GLES20.glUniformMatrix4fv(getUniform("u_colorMatrix"), 1, false, glMatrix, 0);
        // The fifth column holds the offsets at indexes 4, 9, 14 and 19. Dividing by 255 brings
        // them into the shader's 0..1 colour range, so 255 becomes 1.0.
        GLES20.glUniform4f(getUniform("u_colorOffset"),
                matrix[4] / 255f, matrix[9] / 255f, matrix[14] / 255f, matrix[19] / 255f);
    }

    private static int compile(int type, int resourceId) {
        int shader = GLES20.glCreateShader(type);
        // The source is the resource's bytes decoded as UTF-8.
        GLES20.glShaderSource(shader, readRaw(resourceId));
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            // The failed shader object is released before the exception is thrown.
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Compiling shader " + resourceId + " failed: " + log);
        }
        return shader;
    }

    private static String readRaw(int resourceId) {
        try (InputStream in = SdkContext.getAppResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1 at end of stream.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read shader " + resourceId, e);
        }
    }
}
