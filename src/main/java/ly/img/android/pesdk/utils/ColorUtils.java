/*
 * Builds colour matrices; not instantiable.
 */
package ly.img.android.pesdk.utils;

/**
 * Color helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * @return a 4x5 color matrix (as for android.graphics.ColorMatrix) that keeps the colors and
     * multiplies the alpha by the given strength, 0 transparent to 1 unchanged
     */
    public static float[] toColorMatrix(float strength) {
        // Identity on RGB, with the fourth row scaling alpha: strength 0.5 turns alpha 200 into
        // 100.
        return new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, strength, 0
        };
    }
}
