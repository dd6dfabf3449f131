package ly.img.android.pesdk.backend.brush.c;

import ly.img.android.pesdk.d.i;

/**
 * A brush path: its points, relative to the image (0..1), and the brush that draws it.
 */
public class b {
    public final i a;
    public final a b_3;

    public b(i points, a brush) {
        this.a = points;
        this.b_3 = brush;
    }
}
