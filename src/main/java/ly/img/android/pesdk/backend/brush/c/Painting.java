/*
 * Keeps a painting's brush paths in one list owned for the painting's lifetime, guarded by a lock
 * the list carries itself.
 */
package ly.img.android.pesdk.backend.brush.c;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The brush paths of a painting, in drawing order.
 */
public class Painting {
    private final PathList paths = new PathList();

    public PathList getPathList() {
        return paths;
    }

    /**
     * The paths; who reads or changes them holds the lock, {@link #lock()} to {@link #unlock()}.
     */
    public static class PathList extends ArrayList<BrushPath> {
        /**
         * Reentrant, so a thread holding it may lock again; each lock() needs its own unlock().
         */
        private final ReentrantLock lock = new ReentrantLock();

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }
    }
}
