/*
 * Pairs a stroke's points with the brush that draws them; both are held by reference as passed in.
 */
package ly.img.android.pesdk.backend.brush.c;

import ly.img.android.pesdk.d.PointArray;

/**
 * A brush path: its points, relative to the image (0..1), and the brush that draws it.
 */
public class BrushPath {
    public final PointArray points;
    public final Brush brush;

    public BrushPath(PointArray points, Brush brush) {
        this.points = points;
        this.brush = brush;
    }
}
