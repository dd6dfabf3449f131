/*
 * Wraps one bitmap, created once at a fixed size, together with a reentrant lock so that a drawing
 * thread and a reading thread take turns. Before reuse, a caller checks matches to see whether the
 * size still fits and calls retain to clear the old pixels.
 */
package ly.img.android.pesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A bitmap that is drawn on one thread and read on another: the drawing side holds
 * {@link #lock()} while it draws, and {@link #getBitmap()} waits for it.
 */
public class ManagedBitmap {
    private final Bitmap bitmap;
    private final ReentrantLock lock = new ReentrantLock();

    public ManagedBitmap(int width, int height, Bitmap.Config config) {
        // Sizes below 1 are raised to 1 because createBitmap rejects zero or negative sizes; for
        // example, 0 by 300 becomes 1 by 300, so matches(0, 300) then returns false.
        bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
    }

    /**
     * @return true if the bitmap has the given size
     */
    public boolean matches(int width, int height) {
        return bitmap.getWidth() == width && bitmap.getHeight() == height;
    }

    /**
     * Keeps the bitmap for further use and clears what it shows.
     *
     * @return this
     */
    public ManagedBitmap retain() {
        // The lock is reentrant, so a caller that already holds it can call retain; erasing under
        // the lock makes getBitmap wait until the clear is done.
        lock();
        try {
            bitmap.eraseColor(Color.TRANSPARENT);
        } finally {
            unlock();
        }
        return this;
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    /**
     * @return the bitmap, once no one draws into it
     */
    public Bitmap getBitmap() {
        // Blocks until any thread that took lock() has called unlock(), then hands back the bitmap
        // reference.
        lock();
        try {
            return bitmap;
        } finally {
            unlock();
        }
    }
}
