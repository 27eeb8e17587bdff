/*
 * Executor backed by a ThreadPoolExecutor with one core thread per available processor, an
 * unbounded queue, and core threads that time out after 60 idle seconds. A thread-local Deque
 * installed by runWithQueue lets execute run a task inline and queue nested tasks behind it in
 * FIFO order, instead of recursing. Otherwise the task is handed to the pool. zza and zzb both
 * return that pool.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzbh;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SequentialExecutor extends zzbh {
    private final ThreadPoolExecutor executor;

    // Queue of runnables of the current worker thread
    static final ThreadLocal currentQueue = new ThreadLocal();

    public SequentialExecutor() {
        ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new MlKitThreadFactory(defaultThreadFactory));
        this.executor = threadPoolExecutor;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    static void runWithQueue(Runnable runnable) {
        // Each call installs a fresh empty deque, replacing any earlier one for this thread.
        currentQueue.set(new ArrayDeque());
        runnable.run();
    }

    private static void runQueued(Deque deque, Runnable runnable) {
        Preconditions.checkNotNull(deque);
        deque.add(runnable);
        // Size 1 means this runnable is the only entry, so this caller drains the deque. A larger
        // size means a loop already draining on this thread will reach it.
        if (deque.size() <= 1) {
            while (true) {
                runnable.run();
                // The finished runnable is removed only after it runs. A nested execute during run
                // therefore sees size 1, appends, and leaves the running to this loop.
                deque.removeFirst();
                Runnable next = (Runnable) deque.peekFirst();
                if (next != null) {
                    runnable = next;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        Deque deque = (Deque) currentQueue.get();
        // Example: with an empty deque the task runs inline. While one task runs (size 1), a
        // nested task is queued behind it. With two or more entries, the task goes to the pool.
        if (deque != null && deque.size() <= 1) {
            runQueued(deque, runnable);
        } else {
            // The lambda reads currentQueue on the pool thread that runs it, not the caller's
            // deque.
            this.executor.execute(() -> runQueued((Deque) currentQueue.get(), runnable));
        }
    }

    @Override
    protected final Object zza() {
        return this.executor;
    }

    @Override
    protected final ExecutorService zzb() {
        return this.executor;
    }
}
