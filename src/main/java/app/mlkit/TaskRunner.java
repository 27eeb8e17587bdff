/*
 * Reference-counted lifecycle for work submitted through a ReceiptFormatter. acquire increments a
 * pending count. runAsync queues a callable that calls initializeTask on first use and then runs.
 * releaseAsync queues a decrement that calls cleanup and clears the initialized flag when the
 * count reaches zero. Both methods require a positive count when called, so acquire must come
 * first.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzpj;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.error.TaskException;

public abstract class TaskRunner {
    /**
     * Counts acquire calls not yet matched by a queued release that has run.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Tracks whether initializeTask has succeeded since the last full release.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    protected final ReceiptFormatter taskQueue = new ReceiptFormatter();

    protected abstract void cleanup();

    public abstract void initializeTask() throws TaskException;

    public TaskRunner() {
    }

    public void acquire() {
        this.pendingCount.incrementAndGet();
    }

    public void release(Executor executor) {
        // The returned Task is dropped, so callers of release cannot wait for cleanup.
        releaseAsync(executor);
    }

    public Task releaseAsync(Executor executor) {
        Preconditions.checkState(this.pendingCount.get() > 0);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        Runnable releaseTask = new Runnable() {
            @Override
            public void run() {
                // The decrement runs inside the queued task, not at call time. Example: after two
                // acquire calls, the first queued release leaves 1, and the second reaches 0 and
                // triggers cleanup.
                int decrementAndGet = TaskRunner.this.pendingCount.decrementAndGet();
                Preconditions.checkState(decrementAndGet >= 0);
                if (decrementAndGet == 0) {
                    TaskRunner.this.cleanup();
                    TaskRunner.this.initialized.set(false);
                }
                zzpj.zza();
                taskCompletionSource.setResult(null);
            }
        };
        this.taskQueue.submit(executor, releaseTask);
        return taskCompletionSource.getTask();
    }

    public Task runAsync(Executor executor, final Callable callable, final CancellationToken cancellationToken) {
        Preconditions.checkState(this.pendingCount.get() > 0);
        if (cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        // The result source is bound to a local token. Cancelling that token source, not the
        // caller's token, is what moves the returned Task to cancelled.
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        ReceiptPrinter cancellableExecutor = new ReceiptPrinter(executor, cancellationToken, cancellationTokenSource, taskCompletionSource);
        this.taskQueue.submit(cancellableExecutor, () -> {
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                try {
                    Object call;
                    try {
                        // The flag is set only after initializeTask returns. If initializeTask
                        // throws, the flag stays false and the next run tries again.
                        if (!initialized.get()) {
                            initializeTask();
                            initialized.set(true);
                        }
                        if (cancellationToken.isCancellationRequested()) {
                            cancellationTokenSource.cancel();
                            return;
                        }
                        call = callable.call();
                    } catch (RuntimeException e) {
                        // Runtime exceptions from initialization or the callable are wrapped as
                        // TaskException with code 13. Checked exceptions reach the outer handler
                        // unwrapped.
                        throw new TaskException("Internal error has occurred when executing ML Kit tasks", 13, e);
                    }
                    if (cancellationToken.isCancellationRequested()) {
                        cancellationTokenSource.cancel();
                    } else {
                        taskCompletionSource.setResult(call);
                    }
                } catch (Exception exception) {
                    // Once the caller has requested cancellation, errors are dropped and the Task
                    // ends cancelled instead of failed.
                    if (cancellationToken.isCancellationRequested()) {
                        cancellationTokenSource.cancel();
                    } else {
                        taskCompletionSource.setException(exception);
                    }
                }
            }
        });
        return taskCompletionSource.getTask();
    }
}
