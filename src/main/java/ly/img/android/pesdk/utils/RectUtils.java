/*
 * Copies a RectF into a new RectF, so later changes to one leave the other untouched.
 */
package ly.img.android.pesdk.utils;

import android.graphics.RectF;

/**
 * Rect helpers.
 */
public final class RectUtils {

    private RectUtils() {
    }

    /**
     * @return a new plain {@link RectF} with the given rect's sides
     */
    public static RectF toRectF(RectF rect) {
        return new RectF(rect);
    }
}
