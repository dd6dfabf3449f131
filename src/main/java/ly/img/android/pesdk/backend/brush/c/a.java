package ly.img.android.pesdk.backend.brush.c;

/**
 * A brush: the stroke's size, hardness and colour.
 */
public class a {
    /**
     * Half the width of the stroke, relative to the image.
     */
    public final float a;
    /**
     * The hardness of the stroke's edge, from 0 (soft) to 1 (hard).
     */
    public final float b;
    /**
     * The colour as an ARGB int.
     */
    public final int d;

    public a(float size, float hardness, int color) {
        this.a = size;
        this.b = hardness;
        this.d = color;
    }
}
