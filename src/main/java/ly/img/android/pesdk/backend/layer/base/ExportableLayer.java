package ly.img.android.pesdk.backend.layer.base;

import android.graphics.Canvas;
import android.graphics.Rect;

import ly.img.android.pesdk.backend.model.geometry.TransformMatrix;

/**
 * A layer that the export paints into the saved image.
 */
public interface ExportableLayer {
    /**
     * Paints the layer into an export canvas.
     *
     * @param canvas         the export canvas
     * @param pixelDrawRect  the whole image, in the export's pixels: the rect the layer's
     *                       positions are laid out in
     * @param areaOfLayer    the part of the canvas to paint, in canvas pixels
     * @param positionMatrix maps pixelDrawRect's coordinates onto the canvas
     */
    void drawLayer(Canvas canvas, Rect pixelDrawRect, Rect areaOfLayer, TransformMatrix positionMatrix);
}
