/*
 * Extends RectF with fitting, centring, clamping and scaling helpers, and recycles instances
 * through one static pool shared by all threads. Each rect records at birth whether it belongs to
 * the pool: the obtain variants reuse or make pooled rects, the create variants make unpooled
 * ones, and recycle only pushes pooled ones back. toRect hands out integer rects from the separate
 * RectPool.
 */
package ly.img.android.pesdk.backend.model.geometry;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;

import ly.img.android.pesdk.backend.model.constant.RectEdge;

/**
 * A {@link RectF} with geometry helpers. The obtain methods take rects from a pool; such a rect
 * is handed back with {@link #recycle()}. Rects made with {@link #create()} are not pooled and
 * their recycle() does nothing.
 */
public class MutableRectF extends RectF {

    /**
     * Every access is synchronized on the deque itself, since ArrayDeque is not thread-safe; push
     * and poll both work at its head, so the rect recycled last is reused first.
     */
    private static final ArrayDeque<MutableRectF> pool = new ArrayDeque<>();

    /**
     * Fixed at construction; decides whether recycle returns this rect to the pool.
     */
    private final boolean pooled;

    private MutableRectF(boolean pooled) {
        this.pooled = pooled;
    }

    /**
     * @return a new rect outside of the pool.
     */
    public static MutableRectF create() {
        return new MutableRectF(false);
    }

    /**
     * @return a new rect outside of the pool, set to the given rect.
     */
    public static MutableRectF create(Rect rect) {
        MutableRectF result = create();
        result.set(rect);
        return result;
    }

    /**
     * @return an empty rect from the pool.
     */
    public static MutableRectF obtain() {
        MutableRectF rect;
        synchronized (pool) {
            rect = pool.poll();
        }
        // An empty pool yields null, so a fresh pooled rect is made instead.
        if (rect == null) {
            return new MutableRectF(true);
        }
        // A recycled rect still holds its last coordinates, so it is cleared before reuse.
        rect.setEmpty();
        return rect;
    }

    public static MutableRectF obtain(float left, float top, float right, float bottom) {
        MutableRectF rect = obtain();
        rect.set(left, top, right, bottom);
        return rect;
    }

    public static MutableRectF obtain(Rect source) {
        MutableRectF rect = obtain();
        rect.set(source);
        return rect;
    }

    public static MutableRectF obtain(RectF source) {
        MutableRectF rect = obtain();
        rect.set(source);
        return rect;
    }

    /**
     * @return a pooled copy of the given rect.
     */
    public static MutableRectF obtainCopy(RectF source) {
        return obtain(source);
    }

    /**
     * @return a pooled rect of the given aspect, fitted into (0, 0, fitWidth, fitHeight).
     * @see #fit(MutableRectF, double, double, double, double)
     */
    public static MutableRectF obtainFitted(double width, double height, double fitWidth, double fitHeight) {
        return fit(obtain(), width, height, fitWidth, fitHeight);
    }

    /**
     * Sets the store rect to the largest rect with the aspect width / height that fits into
     * (0, 0, fitWidth, fitHeight), centred in it. Example: 400x100 into 200x200 gives
     * (0, 75, 200, 125).
     *
     * @return the store rect
     */
    public static MutableRectF fit(MutableRectF store, double width, double height, double fitWidth, double fitHeight) {
        // Only the ratio of width to height matters; the smaller scale factor keeps both sides
        // inside, so 400x100 into 200x200 takes 0.5 from the width.
        double scale = Math.min(fitWidth / width, fitHeight / height);
        double w = width * scale;
        double h = height * scale;
        store.set(
                (float) ((fitWidth - w) / 2), (float) ((fitHeight - h) / 2),
                (float) ((fitWidth + w) / 2), (float) ((fitHeight + h) / 2));
        return store;
    }

    /**
     * Hands a pooled rect back to the pool. It must not be used afterwards.
     */
    public void recycle() {
        // A rect from create() is ignored here. Each obtained rect should be recycled once: a
        // second call would queue it twice and two later obtain calls would return the same
        // object.
        if (pooled) {
            synchronized (pool) {
                pool.push(this);
            }
        }
    }

    public void setFrom(RectF source) {
        set(source);
    }

    /**
     * @return the rect rounded to a {@link Rect} from the {@link RectPool}, to be handed back with
     * RectPool.recycle.
     */
    public Rect toRect() {
        // RectF.round rounds each side to the nearest integer.
        Rect rect = RectPool.obtain();
        round(rect);
        return rect;
    }

    /**
     * @return width / height
     */
    public double getAspect() {
        // A zero height gives infinity, or NaN if the width is zero too, rather than an exception.
        return width() / (double) height();
    }

    /**
     * Moves the rect, keeping its size, so that its centre is at (x, y).
     */
    public void setCenter(float x, float y) {
        // Example: (0, 0, 10, 20) centred at (50, 50) becomes (45, 40, 55, 60).
        offset(x - centerX(), y - centerY());
    }

    /**
     * Moves the rect, keeping its size, the shortest way into the given rect. On an axis where
     * it is larger than that rect it is centred on it.
     */
    public void moveInside(Rect bounds) {
        float dx = 0;
        float dy = 0;
        // Each axis is handled alone, and the size test comes first so an oversized rect is
        // centred rather than pinned to one side; example: (80, 10, 120, 50) in bounds (0, 0, 100,
        // 100) moves by -20 to (60, 10, 100, 50).
        if (width() > bounds.width()) {
            dx = bounds.exactCenterX() - centerX();
        } else if (left < bounds.left) {
            dx = bounds.left - left;
        } else if (right > bounds.right) {
            dx = bounds.right - right;
        }
        if (height() > bounds.height()) {
            dy = bounds.exactCenterY() - centerY();
        } else if (top < bounds.top) {
            dy = bounds.top - top;
        } else if (bottom > bounds.bottom) {
            dy = bounds.bottom - bottom;
        }
        offset(dx, dy);
    }

    /**
     * Scales the rect about its centre. Example: 400 wide scaled by 0.5 becomes 200 wide.
     */
    public void scale(float scale) {
        // A scale of 0 collapses the rect to its centre point.
        float halfWidth = width() * scale / 2f;
        float halfHeight = height() * scale / 2f;
        float centerX = centerX();
        float centerY = centerY();
        set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /**
     * @return a new array with the x and y of the given corner
     */
    public float[] getEdgePoint(RectEdge edge) {
        switch (edge) {
            case TOP_LEFT:
                return new float[]{left, top};
            case TOP_RIGHT:
                return new float[]{right, top};
            case BOTTOM_RIGHT:
                return new float[]{right, bottom};
            case BOTTOM_LEFT:
                return new float[]{left, bottom};
            default:
                throw new RuntimeException("EDGE unknown");
        }
    }

    /**
     * Grows the rect by the margin on every side.
     */
    public void addMargin(float margin) {
        // Example: margin 10 turns (0, 0, 100, 100) into (-10, -10, 110, 110); a negative margin
        // shrinks the rect.
        inset(-margin, -margin);
    }

    /**
     * Grows a side shorter than the given size to that size, keeping the centre.
     */
    public void ensureMinSize(float minSize) {
        // Sides already at least minSize are left alone; example: width 20 centred on 50 with
        // minSize 50 becomes 25 to 75.
        if (width() < minSize) {
            float centerX = centerX();
            left = centerX - minSize / 2f;
            right = centerX + minSize / 2f;
        }
        if (height() < minSize) {
            float centerY = centerY();
            top = centerY - minSize / 2f;
            bottom = centerY + minSize / 2f;
        }
    }
}
