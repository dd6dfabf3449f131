/*
 * Offers float helpers for limiting a value to a range and for wrapping angles.
 */
package ly.img.android.pesdk.utils;

/**
 * Small math helpers.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * @return the value limited to min..max
     */
    public static float clamp(float value, float min, float max) {
        // If min is greater than max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * @return the angle in degrees brought into [0, 360). Example: -10 gives 350, 370 gives 10.
     */
    public static float normalizeAngle(float angle) {
        // Java's % keeps the sign of the dividend, so negative input stays negative here and is
        // then shifted by 360.
        float result = angle % 360;
        return result < 0 ? result + 360 : result;
    }
}
