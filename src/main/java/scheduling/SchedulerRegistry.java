/*
 * Creates one scheduler of each kind and routes them through the RxJavaPlugins hooks. The static
 * block hands each init hook a Callable, and each Callable reads a holder class whose static
 * initializer builds the scheduler, so a scheduler is built only when its Callable is invoked. The
 * getters pass the stored scheduler through the matching on-hook on every call, so a handler
 * installed later can still replace it. The default getter skips all hooks.
 */
package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

public abstract class SchedulerRegistry {
    static final Scheduler singleScheduler;
    static final Scheduler computationScheduler;
    static final Scheduler trampolineScheduler;
    static final Scheduler defaultScheduler;
    static final Scheduler newThreadScheduler;

    static {
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        // trampolineScheduler is registered through the IO init hook, and its holder builds an
        // IoScheduler, so it behaves as the IO scheduler.
        trampolineScheduler = RxJavaPlugins.initIoScheduler(new TrampolineCallable());
        // The shared TrampolineScheduler instance is used directly, without any init or on-call
        // hook.
        defaultScheduler = TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }

    public static Scheduler getComputationScheduler() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler getTrampolineScheduler() {
        // Goes through the IO hook, matching how trampolineScheduler was initialised.
        return RxJavaPlugins.onIoScheduler(trampolineScheduler);
    }

    public static Scheduler getNewThreadScheduler() {
        return RxJavaPlugins.onNewThreadScheduler(newThreadScheduler);
    }

    public static Scheduler getDefaultScheduler() {
        return defaultScheduler;
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    /**
     * Nested holder classes are initialised by the JVM on first access, which here happens inside
     * call(), so construction is both deferred and done only once.
     */
    abstract static class ComputationHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new ComputationScheduler();
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    abstract static class NewThreadHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new NewThreadScheduler();
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    abstract static class SingleHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new SingleScheduler();
        }
    }

    static final class TrampolineCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return TrampolineHolder.scheduler;
        }
    }

    abstract static class TrampolineHolder {
        static final Scheduler scheduler;

        static {
            scheduler = new IoScheduler();
        }
    }
}
