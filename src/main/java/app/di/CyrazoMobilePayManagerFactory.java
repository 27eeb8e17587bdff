/*
 * Provider of the MobilePay manager, which needs no other objects from the graph, so get calls the
 * module with nothing but the module itself.
 */
package app.di;

import app.cyrazo.CyrazoMobilePayManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of ApplicationModule.provideCyrazoMobilePayManager.
 */
public final class CyrazoMobilePayManagerFactory implements Factory<CyrazoMobilePayManager> {
    private final ApplicationModule module;

    public CyrazoMobilePayManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CyrazoMobilePayManager get() {
        return provide(module);
    }

    public static CyrazoMobilePayManagerFactory create(ApplicationModule module) {
        return new CyrazoMobilePayManagerFactory(module);
    }

    public static CyrazoMobilePayManager provide(ApplicationModule instance) {
        // Each call returns a new manager, checked against null before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.provideCyrazoMobilePayManager());
    }
}
