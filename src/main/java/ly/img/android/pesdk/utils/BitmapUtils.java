/*
 * Holds one shared 1x1 ARGB_8888 bitmap; the private constructor keeps the class from being
 * instantiated.
 */
package ly.img.android.pesdk.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {
    /**
     * A 1x1 transparent bitmap, shown while the real image is still loading.
     */
    public static final Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    private BitmapUtils() {
    }
}
