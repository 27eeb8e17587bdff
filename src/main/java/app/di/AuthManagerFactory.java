/*
 * Adapts ApplicationModule.provideAuthManager to a Provider. On each call, get takes a context and
 * a bus from their providers and passes them to the module.
 */
package app.di;

import android.content.Context;

import app.receipt.MainThreadLogger;
import app.transaction.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider of ApplicationModule.provideAuthManager.
 */
public final class AuthManagerFactory implements Factory<AuthManager> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;
    private final Provider<MainThreadLogger> busProvider;

    public AuthManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.busProvider = busProvider;
    }

    @Override
    public AuthManager get() {
        return provide(module, contextProvider.get(), busProvider.get());
    }

    /**
     * create is the same as the constructor. The static provide serves callers that already hold
     * the arguments.
     */
    public static AuthManagerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<MainThreadLogger> busProvider) {
        return new AuthManagerFactory(module, contextProvider, busProvider);
    }

    public static AuthManager provide(ApplicationModule instance, Context context, MainThreadLogger bus) {
        // checkNotNullFromProvides throws if the module returns null, so a null AuthManager never
        // enters the graph.
        return Preconditions.checkNotNullFromProvides(instance.provideAuthManager(context, bus));
    }
}
