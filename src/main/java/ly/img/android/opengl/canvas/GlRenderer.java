/*
 * Couples one GlRect with a filter program to draw a rect of the surface. setViewport and
 * setFilter configure it, and each draw is begin followed by end. The filter must be set before
 * begin, because enable calls use on it, and a null filter throws there.
 */
package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import ly.img.android.pesdk.backend.filter.GlFilter;

/**
 * Draws a filter's texture into a rect of the GL surface: {@link #begin()} sets the viewport and
 * binds the quad, {@link #end()} draws it.
 */
public class GlRenderer {
    private final GlRect quad = new GlRect();
    private GlFilter filter;
    private int width;
    private int height;

    /**
     * @param rect   where to draw, in surface pixels
     * @param matrix a transformation of rect, or null for none
     * @param width  width of the surface
     * @param height height of the surface
     */
    public void setViewport(RectF rect, Matrix matrix, int width, int height) {
        this.width = width;
        this.height = height;
        quad.setShape(rect, matrix, width, height);
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void begin() {
        // The viewport always covers the whole surface; rect's placement comes only from the
        // clip-space corners computed in setViewport.
        GLES20.glViewport(0, 0, width, height);
        quad.enable(filter);
    }

    public void end() {
        quad.draw();
        quad.disable();
    }
}
