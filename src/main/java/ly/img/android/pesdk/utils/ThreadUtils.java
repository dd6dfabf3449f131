/*
 * Offers three places to run work: the main thread, one shared single-thread executor whose tasks
 * run in submission order, and a cached pool for work with no required order. The main-thread and
 * worker paths take Task objects, and WorkerTask lets worker code hand a follow-up task to the
 * main thread. Every executor thread comes from DAEMONS.
 */
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the editor's tasks: on the main thread, on one sequential worker thread, or on a pool.
 */
public class ThreadUtils {
    /**
     * Daemon threads do not keep the JVM alive, so idle pool or worker threads never hold up
     * process exit; all of them share one name.
     */
    private static final ThreadFactory DAEMONS = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThreadUtils");
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final ThreadUtils INSTANCE = new ThreadUtils();
    /**
     * Created once when the class loads, so every runTask caller shares the same single thread and
     * queue.
     */
    private static final WorkerThread WORKER = new WorkerThread();

    /**
     * A cached pool starts a new thread whenever none is idle and has no upper bound, so a burst
     * of execute calls can start as many threads as there are tasks.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(DAEMONS);

    public static ThreadUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @return the sequential worker thread: its tasks run one after the other, in order.
     */
    public static WorkerThread getWorker() {
        return WORKER;
    }

    /**
     * Posts the task to the main thread.
     */
    public static void post(Task task) {
        // This works from any thread because the Handler is bound to the main Looper rather than
        // to the caller's thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Posts the task to the main thread, behind what is already posted there.
     */
    public static void runOnMainThread(Task task) {
        post(task);
    }

    /**
     * Runs the task on the worker thread.
     */
    public static void runTask(Task task) {
        WORKER.addTask(task);
    }

    /**
     * Runs the task on the pool.
     */
    public void execute(Runnable task) {
        pool.execute(task);
    }

    public abstract static class Task implements Runnable {
        public Task() {
        }

        /**
         * @param name what the task is, for a reader of the code
         */
        public Task(String name) {
        }
    }

    /**
     * A task for the worker thread.
     */
    public abstract static class ThreadRunnable extends Task {
        public ThreadRunnable(String name) {
            super(name);
        }
    }

    /**
     * A worker task that may hand its result back to the main thread.
     */
    public abstract static class WorkerTask extends ThreadRunnable {
        public WorkerTask(String name) {
            super(name);
        }

        /**
         * Lets a worker task pass its result to the main thread without touching Handler itself.
         */
        protected void postToMainThread(Task task) {
            post(task);
        }
    }

    /**
     * A task that the worker thread runs again each time it is enqueued.
     */
    public abstract static class Worker extends ThreadRunnable {
        public Worker(String name) {
            super(name);
        }
    }

    public static class WorkerThread {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(DAEMONS);

        public void addTask(Runnable task) {
            executor.execute(task);
        }

        /**
         * Uses the same executor as addTask, so tasks from both methods share one queue and one
         * order.
         */
        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }
}
