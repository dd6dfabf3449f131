/*
 * Holds one colour int, set at construction and only read back afterwards.
 */
package ly.img.android.pesdk.backend.model.config;

/**
 * A colour as an ARGB int.
 */
public class ColorValue {
    private final int value;

    public ColorValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
