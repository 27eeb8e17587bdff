/*
 * Lazily creates one background HandlerThread named MLHandler with priority 9 and wraps its Looper
 * in a Handler; handlerOf exposes that Handler. submit pairs a Callable with a
 * TaskCompletionSource inside a PowerFragment and returns the pending Task. Both submit and post
 * hand their work to MlKitExecutor.INSTANCE and not to the handler itself.
 */
package app.mlkit;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class MlKitHandler {

  private static MlKitHandler instance;
  private static final Object lock = new Object();
  private final Handler handler;

  private MlKitHandler(Looper looper) {
    handler = new zza(looper);
  }

  public static MlKitHandler getInstance() {
    synchronized (lock) {
      if (instance == null) {
        HandlerThread harderThread = new HandlerThread("MLHandler", 9);
        harderThread.start();
        // getLooper blocks until the started thread has prepared its Looper, so start must be
        // called first.
        Looper looper = harderThread.getLooper();
        instance = new MlKitHandler(looper);
      }
      return instance;
    }
  }

  public static Executor getExecutor() {
    return MlKitExecutor.INSTANCE;
  }

  static Handler handlerOf(MlKitHandler mlKitHandler) {
    return mlKitHandler.handler;
  }

  public Task submit(Callable task) {
    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
    post(new PowerFragment(task, taskCompletionSource));
    return taskCompletionSource.getTask();
  }

  public void post(Runnable r) {
    getExecutor().execute(r);
  }
}
