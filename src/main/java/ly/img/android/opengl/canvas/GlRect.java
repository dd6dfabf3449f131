/*
 * Keeps the four corners of a possibly transformed rect in three native float buffers and feeds
 * them to a shader program as vertex attributes. Call setShape, and setTextureCoords if the
 * program reads world coordinates, before enable. Then enable binds the buffers, draw renders the
 * strip and disable switches the attribute arrays off again. The buffers are reused on every draw,
 * and the points array is scratch space that both setters overwrite.
 */
package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ly.img.android.pesdk.backend.opengl.programs.TextureProgram;

/**
 * A quad drawn as a triangle strip of a rect's corners (top left, top right, bottom left, bottom
 * right). Per corner it feeds the attributes {@code a_position} (clip space), {@code a_texCoord}
 * (the corner's place in the rect, 0..1) and {@code a_worldCoord} (its place in a world rect).
 */
public class GlRect {
    /**
     * The corners as (x, y) pairs in the same order mapCorners writes them, so each vertex gets
     * its own 0..1 place in the rect.
     */
    private static final float[] CORNER_COORDS = {0, 0, 1, 0, 0, 1, 1, 1};

    /**
     * Each buffer holds 8 floats, four corners times x and y. GL reads them directly when drawing,
     * so their contents must stay unchanged until draw has run.
     */
    private final FloatBuffer positions = createBuffer();
    private final FloatBuffer textureCoords = createBuffer();
    private final FloatBuffer worldCoords = createBuffer();
    private final float[] points = new float[8];
    /**
     * Attribute locations from the last enable; -1 marks one that the program does not declare,
     * and disable skips it.
     */
    private final int[] attributes = new int[3];

    public GlRect() {
        // These coordinates never change, so they are written once; position(0) rewinds so GL
        // reads from the first float.
        textureCoords.put(CORNER_COORDS).position(0);
    }

    /**
     * Places the quad on a surface of the given size.
     *
     * @param rect   the rect, in coordinates that the matrix maps to surface pixels
     * @param matrix the rect's transformation, or null for none
     */
    public void setShape(RectF rect, Matrix matrix, float width, float height) {
        mapCorners(rect, matrix);
        for (int i = 0; i < 8; i += 2) {
            // Pixels to clip space: with width 1080, x 0 gives -1, x 540 gives 0 and x 1080 gives
            // 1.
            points[i] = points[i] / width * 2f - 1f;
            // y is flipped because clip space runs upward: with height 1920, y 0 gives 1 (top) and
            // y 1920 gives -1 (bottom).
            points[i + 1] = 1f - points[i + 1] / height * 2f;
        }
        // Rewinding matters, because put leaves the position at the end and GL would read from
        // there.
        positions.put(points).position(0);
    }

    /**
     * Sets where the corners of the transformed rect lie inside world, 0..1 from its left/top to its
     * right/bottom edge.
     */
    public void setTextureCoords(RectF rect, Matrix matrix, RectF world) {
        mapCorners(rect, matrix);
        for (int i = 0; i < 8; i += 2) {
            // With world.left 100 and width 200, a corner at x 200 gives 0.5. Corners outside
            // world fall outside 0..1, and a world of zero width yields infinity or NaN.
            points[i] = (points[i] - world.left) / world.width();
            points[i + 1] = (points[i + 1] - world.top) / world.height();
        }
        // This fills worldCoords (a_worldCoord), not textureCoords; a_texCoord keeps its fixed
        // 0..1 corners.
        worldCoords.put(points).position(0);
    }

    /**
     * Makes the program current and binds the quad's attributes that it has.
     */
    public void enable(TextureProgram program) {
        program.use();
        // use must come first so that the pointers set next attach to this program's attributes.
        attributes[0] = enableAttribute(program, "a_position", positions);
        attributes[1] = enableAttribute(program, "a_texCoord", textureCoords);
        attributes[2] = enableAttribute(program, "a_worldCoord", worldCoords);
    }

    /**
     * Draws the quad over the frame buffer, blending premultiplied alpha.
     */
    public void draw() {
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source is added unscaled and the destination is scaled by 1 minus source alpha; at
        // alpha 0.25, 75% of what lay below stays.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Blending is switched off again, so later draws elsewhere are not blended unless they
        // enable it.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void disable() {
        for (int attribute : attributes) {
            if (attribute >= 0) {
                GLES20.glDisableVertexAttribArray(attribute);
            }
        }
    }

    private static int enableAttribute(TextureProgram program, String name, FloatBuffer buffer) {
        int attribute = program.getAttribute(name);
        if (attribute >= 0) {
            GLES20.glEnableVertexAttribArray(attribute);
            // Two floats per vertex, tightly packed (stride 0) and not normalized.
            GLES20.glVertexAttribPointer(attribute, 2, GLES20.GL_FLOAT, false, 0, buffer);
        }
        return attribute;
    }

    private void mapCorners(RectF rect, Matrix matrix) {
        points[0] = rect.left;
        points[1] = rect.top;
        points[2] = rect.right;
        points[3] = rect.top;
        points[4] = rect.left;
        points[5] = rect.bottom;
        points[6] = rect.right;
        points[7] = rect.bottom;
        if (matrix != null) {
            // Transforms all four pairs in place, so a rotated rect gives a rotated quad and not
            // its bounding box.
            matrix.mapPoints(points);
        }
    }

    private static FloatBuffer createBuffer() {
        // 8 floats at 4 bytes each is 32 bytes; the direct buffer in native byte order is what GL
        // reads outside the Java heap.
        return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
