/*
 * Draws frames for a FrameSource. renderToBitmap wraps draw for a ManagedBitmap, passing the rect
 * as both clip and target. draw loads the frame's image on each call, at least as large as the
 * rect, and recycles it afterwards.
 */
package ly.img.android.pesdk.backend.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.pesdk.backend.model.config.FrameSource;
import ly.img.android.pesdk.utils.ManagedBitmap;

/**
 * Draws a frame around a rect: the frame's image, stretched over the rect, shows in a border along
 * the rect's inner edge whose width is the scale times the rect's shorter side.
 */
public final class FrameRenderer {

    private FrameRenderer() {
    }

    /**
     * Clears the bitmap and draws the frame around rect into it.
     */
    public static void renderToBitmap(FrameSource frame, ManagedBitmap bitmap, Rect rect, float scale) {
        Bitmap target = bitmap.getBitmap();
        // Cleared first, so the part that is clipped out keeps no earlier pixels.
        target.eraseColor(Color.TRANSPARENT);
        draw(frame, new Canvas(target), rect, new RectF(rect), scale, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Draws the frame around rect on the canvas, within clip.
     *
     * @param clip  the part of the canvas to draw in
     * @param rect  the rect to frame
     * @param scale the border's width as a share of the rect's shorter side
     */
    public static void draw(FrameSource frame, Canvas canvas, Rect clip, RectF rect, float scale, Paint paint) {
        if (frame == null || frame.isEmpty() || rect.width() < 1 || rect.height() < 1) {
            return;
        }
        Bitmap image = frame.getImageSource().getBitmap(Math.round(rect.width()), Math.round(rect.height()), true);
        if (image == null) {
            return;
        }
        // For example, an 800 x 600 rect with scale 0.1 gets a 60 px border. The inner (60, 60,
        // 740, 540) is clipped out, so the stretched image shows only in that band.
        float border = scale * Math.min(rect.width(), rect.height());
        canvas.save();
        canvas.clipRect(clip);
        canvas.clipOutRect(rect.left + border, rect.top + border, rect.right - border, rect.bottom - border);
        canvas.drawBitmap(image, null, rect, paint);
        canvas.restore();
        // Each call loaded its own bitmap, so it is recycled once drawn.
        image.recycle();
    }
}
