/*
 * Runs a task while a ThreadGuard marks the ReceiptFormatter as running on this thread. The guard
 * is closed on both normal and exceptional exit, which clears the recorded thread and calls
 * scheduleNext.
 */
package app.mlkit;

public final class LockedRunnable implements Runnable {
  public final ReceiptFormatter lock;
  public final Runnable task;

  public LockedRunnable(ReceiptFormatter lock, Runnable task) {
    this.lock = lock;
    this.task = task;
  }

  @Override
  public final void run() {
    ReceiptFormatter lock = this.lock;
    Runnable task = this.task;
    ThreadGuard guard  = new ThreadGuard(lock, null);

    try {
      task.run();

    } catch (Throwable warning) {
      try {
        guard.close();
      } catch (Throwable exception) {
        try {
          Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class)
              .invoke(warning, exception);
        } catch (Exception ignore) {
        }
      }

      throw warning;
    }

    guard.close();
  }
}
