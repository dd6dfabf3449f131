/*
 * Keeps one process-wide list of listeners and calls each one's onPause when the editor pauses.
 * Callers register with addListener and must call removeListener themselves, because the list
 * keeps every listener it is given.
 */
package ly.img.android.pesdk.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the editor's pause on to the parts that hold resources while the editor is not shown.
 */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    /**
     * A copy-on-write list lets a listener add or remove listeners from inside onPause without a
     * ConcurrentModificationException; the loop sees the list as it was when the loop began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every listener that the editor pauses.
     */
    public void onPause() {
        for (Listener listener : listeners) {
            listener.onPause();
        }
    }

    public interface Listener {
        void onPause();
    }
}
