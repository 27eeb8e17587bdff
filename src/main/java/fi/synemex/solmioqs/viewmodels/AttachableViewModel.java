/*
 * Holds an optional manager and registers or unregisters itself with it through attach and detach;
 * with a null manager both calls do nothing.
 */
package fi.synemex.solmioqs.viewmodels;

import app.receipt.MainThreadLogger;

public abstract class AttachableViewModel extends BaseViewModel {
    protected final MainThreadLogger manager;

    public AttachableViewModel(MainThreadLogger manager) {
        this.manager = manager;
    }

    public void attach() {
        if (manager != null) {
            manager.register(this);
        }
    }

    public void detach() {
        if (manager != null) {
            manager.unregister(this);
        }
    }
}
