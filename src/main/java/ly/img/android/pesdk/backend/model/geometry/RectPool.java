/*
 * Keeps spare Rect objects in a static deque so short-lived integer rects can be reused across
 * calls and threads.
 */
package ly.img.android.pesdk.backend.model.geometry;

import android.graphics.Rect;

import java.util.ArrayDeque;

/**
 * A pool of {@link Rect}s, for rects that are only needed for a moment.
 */
public final class RectPool {

    private static final ArrayDeque<Rect> pool = new ArrayDeque<>();

    private RectPool() {
    }

    /**
     * @return an empty rect; hand it back with {@link #recycle(Rect)} when done.
     */
    public static Rect obtain() {
        Rect rect;
        synchronized (pool) {
            rect = pool.poll();
        }
        if (rect == null) {
            return new Rect();
        }
        // Reused rects are cleared because recycle keeps their old coordinates.
        rect.setEmpty();
        return rect;
    }

    /**
     * Hands a rect back to the pool. It must not be used afterwards.
     */
    public static void recycle(Rect rect) {
        synchronized (pool) {
            // ArrayDeque rejects null, so recycling null throws NullPointerException.
            pool.push(rect);
        }
    }
}
