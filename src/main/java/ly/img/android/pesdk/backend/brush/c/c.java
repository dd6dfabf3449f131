package ly.img.android.pesdk.backend.brush.c;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The brush paths of a painting, in drawing order.
 */
public class c {
    private final c_2 paths = new c_2();

    public c_2 c() {
        return paths;
    }

    /**
     * The paths; who reads or changes them holds the lock, {@link #a()} to {@link #b()}.
     */
    public static class c_2 extends ArrayList<b> {
        private final ReentrantLock lock = new ReentrantLock();

        public void a() {
            lock.lock();
        }

        public void b() {
            lock.unlock();
        }
    }
}
