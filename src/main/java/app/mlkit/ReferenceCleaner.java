/*
 * Links referents to cleanup actions through CleanableReference entries that share one
 * ReferenceQueue and one synchronized set. start registers the cleaner itself with
 * SelfCleanupAction, then runs a CleanupWorker over that queue and set on a daemon MlKitCleaner
 * thread. register hands each entry back as a Cleanable.
 */
package app.mlkit;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner {
  private final ReferenceQueue queue = new ReferenceQueue();
  private final Set registrations = Collections.synchronizedSet(new HashSet());


  private ReferenceCleaner() {}

  public static ReferenceCleaner start() {
    ReferenceCleaner cleaner = new ReferenceCleaner();
    cleaner.register(cleaner, SelfCleanupAction.INSTANCE);


    CleanupWorker cleanup =
        new CleanupWorker(cleaner.queue, cleaner.registrations);
    Thread thread = new Thread(cleanup, "MlKitCleaner");
    // A daemon thread does not keep the process alive on its own.
    thread.setDaemon(true);
    thread.start();
    return cleaner;
  }

  public Cleanable register(Object referent, Runnable cleaner) {
    CleanableReference registration =
        new CleanableReference(referent, queue, registrations, cleaner, null);
    // Keeping the entry in the set keeps the reference object reachable, which a Java reference
    // needs in order to be enqueued.
    registrations.add(registration);
    return registration;
  }

  public interface Cleanable {
    void clean();
  }
}
