/*
 * Extends Matrix with pooling and with ways to read scale, rotation and mirroring back out of its
 * nine values. Pooled matrices come from one static deque and are reset when recycled, so obtain
 * always yields identity. The rect helpers treat rects as upright crops: applyToRect moves the
 * centre and scales the sides, and computeInnerRect finds how far a rect can grow or must shrink
 * so its mapped corners stay inside bounds.
 */
package ly.img.android.pesdk.backend.model.geometry;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * A {@link Matrix} with geometry helpers. {@link #obtain()} takes a matrix from a pool, to be
 * handed back with {@link #recycle()}. {@link #create()} and {@link #permanent()} make matrices
 * outside of the pool, whose recycle() does nothing.
 */
public class TransformMatrix extends Matrix {

    private static final ArrayDeque<TransformMatrix> pool = new ArrayDeque<>();

    private final boolean pooled;
    /**
     * Scratch buffer for getValues, reused by every reading method on this instance so those calls
     * allocate nothing.
     */
    private final float[] values = new float[9];

    private TransformMatrix(boolean pooled) {
        this.pooled = pooled;
    }

    /**
     * @return a new identity matrix outside of the pool.
     */
    public static TransformMatrix create() {
        return new TransformMatrix(false);
    }

    /**
     * @return a new identity matrix outside of the pool, for a field kept as long as its owner.
     */
    public static TransformMatrix permanent() {
        return create();
    }

    /**
     * @return an identity matrix from the pool.
     */
    public static TransformMatrix obtain() {
        TransformMatrix matrix;
        synchronized (pool) {
            matrix = pool.poll();
        }
        // A new Matrix starts as identity and recycled ones are reset, so either way the caller
        // gets identity.
        return matrix != null ? matrix : new TransformMatrix(true);
    }

    /**
     * Hands a pooled matrix back to the pool. It must not be used afterwards.
     */
    public void recycle() {
        if (pooled) {
            // Resetting here keeps every matrix in the pool at identity.
            reset();
            synchronized (pool) {
                pool.push(this);
            }
        }
    }

    /**
     * @return a pooled copy of this matrix.
     */
    public TransformMatrix copy() {
        TransformMatrix copy = obtain();
        copy.set(this);
        return copy;
    }

    /**
     * @return a pooled inverse of this matrix (identity if it cannot be inverted).
     */
    public TransformMatrix obtainInverted() {
        TransformMatrix inverted = obtain();
        // Matrix.invert leaves the target unchanged when there is no inverse, so the obtained
        // identity remains.
        invert(inverted);
        return inverted;
    }

    /**
     * @return the factor by which this matrix scales lengths; sqrt(|det|).
     */
    public float getScale() {
        getValues(values);
        // Example: scaling by 2 on x and 3 on y gives sqrt(6), about 2.449, while a rotation of
        // any angle gives 1.
        return (float) Math.sqrt(Math.abs(values[MSCALE_X] * values[MSCALE_Y] - values[MSKEW_X] * values[MSKEW_Y]));
    }

    /**
     * @return the rotation of this matrix in degrees, in (-180, 180]: the turn it makes before a
     * horizontal flip of the result, which does not change it (a vertical flip counts as flip plus
     * 180).
     */
    public float getRotation() {
        getValues(values);
        // For a plain rotation the second row holds its sine and cosine; example: 90 degrees has
        // skew y 1 and scale y 0, so atan2 gives 90.
        return (float) Math.toDegrees(Math.atan2(values[MSKEW_Y], values[MSCALE_Y]));
    }

    /**
     * @return true if this matrix mirrors (negative determinant)
     */
    public boolean isFlipped() {
        getValues(values);
        // Example: scale(-1, 1) has determinant -1 and counts as flipped; a rotation has
        // determinant 1.
        return values[MSCALE_X] * values[MSCALE_Y] - values[MSKEW_X] * values[MSKEW_Y] < 0;
    }

    /**
     * Converts an angle in the source space into the angle it has after this matrix. A flip
     * mirrors the angle. Example: rotation 30 gives 40 for 10, or -40 if the matrix is flipped.
     */
    public float toScreenAngle(float angle) {
        return isFlipped() ? -getRotation() - angle : getRotation() + angle;
    }

    /**
     * Maps a rect that stays upright, as a crop rect does (it is rotated about its own centre
     * elsewhere): the centre is mapped and the sides are scaled by {@link #getScale()}; the
     * rotation of the matrix is left out.
     *
     * @param rect     the rect to map, in place
     * @param inverted true to map by the inverse of this matrix
     */
    public void applyToRect(RectF rect, boolean inverted) {
        // The inverse comes from the pool and is recycled at the end; this matrix itself is never
        // recycled here.
        TransformMatrix matrix = inverted ? obtainInverted() : this;
        float[] center = {rect.centerX(), rect.centerY()};
        matrix.mapPoints(center);
        // One uniform factor is used, so a non-uniform matrix scales both sides by the geometric
        // mean of its scales.
        float scale = matrix.getScale();
        float halfWidth = rect.width() * scale / 2f;
        float halfHeight = rect.height() * scale / 2f;
        // Example: a plain scale by 2 maps (10, 10, 30, 20) to (20, 20, 60, 40).
        rect.set(center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight);
        if (inverted) {
            matrix.recycle();
        }
    }

    /**
     * Maps a rect in place.
     *
     * @param upright true to map it upright as {@link #applyToRect(RectF, boolean)} does (the rect
     *                as it looks without the rotation); false for the axis-aligned bounds of the
     *                mapped rect, as {@link #mapRect(RectF)}
     */
    public void mapRectBounds(RectF rect, boolean upright) {
        if (upright) {
            applyToRect(rect, false);
        } else {
            mapRect(rect);
        }
    }

    /**
     * Sets rect to the largest upright rect with its aspect and centre that fits the bounds under
     * this matrix (for example a rotation about the rect's centre). The rect may grow or shrink.
     * Example: a 400x300 rect centred in bounds (0, 0, 400, 300) stays 400x300 at 0 degrees,
     * becomes 300x225 at 90 and about 242x182 at 45.
     *
     * @param rect       the rect, changed in place
     * @param bounds     the rect to fit into
     * @param rotateRect true if the result, mapped by this matrix, must lie inside the bounds (a
     *                   crop rect turned about its centre inside the image); false if the result
     *                   must lie inside the bounds mapped by this matrix
     */
    public void computeInnerRect(RectF rect, Rect bounds, boolean rotateRect) {
        // With rotateRect false the inverse is used, which tests the rect against the bounds as
        // mapped by this matrix.
        TransformMatrix matrix = rotateRect ? this : obtainInverted();
        // values is this instance's buffer, filled from whichever matrix is in use.
        matrix.getValues(values);
        float[] center = {rect.centerX(), rect.centerY()};
        matrix.mapPoints(center);
        float halfWidth = rect.width() / 2f;
        float halfHeight = rect.height() / 2f;

        // Each mapped corner is center + t * (its mapped offset); find the largest t for which all
        // four stay inside the bounds.
        double t = Double.POSITIVE_INFINITY;
        for (int corner = 0; corner < 4; corner++) {
            // Corner order matches RectEdge: 0 top left, 1 top right, 2 bottom right, 3 bottom
            // left.
            float vx = (corner == 0 || corner == 3) ? -halfWidth : halfWidth;
            float vy = corner < 2 ? -halfHeight : halfHeight;
            // Only the linear part maps the offset; translation already went into the mapped
            // centre.
            double dx = values[MSCALE_X] * vx + values[MSKEW_X] * vy;
            double dy = values[MSKEW_Y] * vx + values[MSCALE_Y] * vy;
            // At 90 degrees the top-left offset (-200, -150) maps to (150, -200) about centre
            // (200, 150), so x allows 200 / 150, about 1.33, and y allows -150 / -200 = 0.75; t
            // ends at 0.75, giving 300x225.
            t = Math.min(t, maxFactor(center[0], dx, bounds.left, bounds.right));
            t = Math.min(t, maxFactor(center[1], dy, bounds.top, bounds.bottom));
        }
        if (!rotateRect) {
            matrix.recycle();
        }
        // An empty rect has no offsets and keeps its size.
        if (t == Double.POSITIVE_INFINITY) {
            t = 1;
        }
        // A centre outside the bounds gives a negative factor, clamped so the rect collapses to
        // its centre point instead of turning inside out.
        t = Math.max(0, t);

        // The result is scaled about the rect's own unmapped centre, not the mapped one.
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        rect.set((float) (centerX - halfWidth * t), (float) (centerY - halfHeight * t),
                (float) (centerX + halfWidth * t), (float) (centerY + halfHeight * t));
    }

    /**
     * @return the largest t with min <= start + t * delta <= max
     */
    private static double maxFactor(double start, double delta, double min, double max) {
        // Solves start + t * delta = the bound on the side delta points to; example: start 200,
        // delta 150, max 400 gives 1.33.
        if (delta > 0) {
            return (max - start) / delta;
        } else if (delta < 0) {
            return (min - start) / delta;
        }
        // A zero offset never reaches a bound, so that axis sets no limit.
        return Double.POSITIVE_INFINITY;
    }
}
