/*
 * Holds the fixed settings one stroke is drawn with: its size, edge hardness and ARGB colour.
 */
package ly.img.android.pesdk.backend.brush.c;

/**
 * A brush: the stroke's size, hardness and colour.
 */
public class Brush {
    /**
     * Half the width of the stroke, relative to the image.
     */
    public final float size;
    /**
     * The hardness of the stroke's edge, from 0 (soft) to 1 (hard).
     */
    public final float hardness;
    /**
     * The colour as an ARGB int.
     */
    public final int color;

    /**
     * Stores the values as given; no range is checked here.
     */
    public Brush(float size, float hardness, int color) {
        this.size = size;
        this.hardness = hardness;
        this.color = color;
    }
}
