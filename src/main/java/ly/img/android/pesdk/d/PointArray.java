/*
 * Keeps a private copy of interleaved x,y coordinates and transforms it in place with an Android
 * Matrix; mapPoints returns this so transforms chain, and getPoints hands back that same array
 * with every mapping so far applied.
 */
package ly.img.android.pesdk.d;

import android.graphics.Matrix;

/**
 * Points in one float array, x and y interleaved, mapped through a {@link Matrix}.
 */
public class PointArray {
    private final float[] points;

    /**
     * @param points x and y interleaved; they are copied, so mapping leaves the given array as it is.
     */
    public PointArray(float[] points) {
        this.points = points.clone();
    }

    /**
     * Maps the points through the matrix.
     *
     * @return this
     */
    public PointArray mapPoints(Matrix matrix) {
        matrix.mapPoints(points);
        return this;
    }

    /**
     * @return the points, x and y interleaved
     */
    public float[] getPoints() {
        return points;
    }
}
