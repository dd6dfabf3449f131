/*
 * Lets any thread paint into a bitmap while the GL thread uploads it lazily. lockCanvas and
 * unlockCanvas bracket the drawing under a lock and raise a dirty flag. bind uploads only when
 * that flag is set and the lock is free, so a frame rendered during painting shows the previous
 * upload instead of waiting.
 */
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A texture drawn through a {@link Canvas} on a bitmap. Any thread may draw; the pixels go to the GL
 * texture the next time the GL thread binds it.
 */
public class GlCanvasTexture extends GlTexture {
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * volatile so that the GL thread reading the size or uploading sees a bitmap replaced by
     * setSize on another thread.
     */
    private volatile Bitmap bitmap;
    /**
     * volatile so the GL thread sees the flag that a drawing thread sets.
     */
    private volatile boolean dirty = false;

    public GlCanvasTexture(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Sets the min/mag filter and the wrap mode, see {@link #setParameters(int, int)}.
     */
    public void setBehavior(int filter, int wrap) {
        setParameters(filter, wrap);
    }

    /**
     * Resizes the canvas; its contents are lost when the size changes.
     */
    public void setSize(int width, int height) {
        lock.lock();
        try {
            // Only a real size change replaces the bitmap; calling with the current size keeps
            // what was drawn.
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap.recycle();
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Locks the canvas for drawing; every call must be followed by {@link #unlockCanvas()}.
     */
    public Canvas lockCanvas() {
        lock.lock();
        // The lock stays held after return. Each call wraps the current bitmap in a new Canvas, so
        // a resize between drawings is picked up.
        return new Canvas(bitmap);
    }

    /**
     * Unlocks the canvas and marks its pixels for upload.
     */
    public void unlockCanvas() {
        // Set while the lock is still held, so by the time bind can take the lock the flag already
        // reflects this drawing.
        dirty = true;
        lock.unlock();
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * Uploads pending canvas pixels, unless a drawing holds the canvas, then binds the texture.
     */
    @Override
    public void bind(int unit) {
        // tryLock never blocks the GL thread; if a drawing holds the lock, dirty stays true and
        // the upload is tried again on the next bind.
        if (dirty && lock.tryLock()) {
            try {
                upload(bitmap);
                dirty = false;
            } finally {
                lock.unlock();
            }
        }
        super.bind(unit);
    }
}
