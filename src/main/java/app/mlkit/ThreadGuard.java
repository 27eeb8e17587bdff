/*
 * Marks a ReceiptFormatter as running on the current thread. The constructor swaps in this thread
 * and fails its state check if another thread was already recorded; close clears it and calls
 * scheduleNext.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;

import java.io.Closeable;

final class ThreadGuard implements Closeable {
    final ReceiptFormatter owner;

    public void close() {
        ReceiptFormatter.runningThread(this.owner).set(null);
        ReceiptFormatter.scheduleNext(this.owner);
    }

    ThreadGuard(ReceiptFormatter receiptFormatter, GuardMarker marker) {
        this.owner = receiptFormatter;
        Preconditions.checkState(((Thread) ReceiptFormatter.runningThread(this.owner).getAndSet(Thread.currentThread())) == null);
    }
}
