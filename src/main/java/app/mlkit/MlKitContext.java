/*
 * Process-wide holder for a ComponentHost. initialize must run exactly once before getInstance or
 * get; a second call fails its state check. It builds the host from the discovered registrars plus
 * the Context and this object, then initializes it at once. get then resolves components by class
 * from that host. One static lock guards both creation and lookup of the singleton.
 */
package app.mlkit;

import android.content.Context;

import app.components.ComponentEntry;
import app.components.ComponentHost;
import app.components.RegistrarDiscovery;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.util.List;

public class MlKitContext {
    private static final Object lock = new Object();
    private static MlKitContext instance = null;
    private ComponentHost componentRuntime;
    private MlKitContext() {
    }

    public static MlKitContext getInstance() {
        synchronized (lock) {
            Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
            return Preconditions.checkNotNull(instance);
        }
    }

    public static MlKitContext initialize(Context context) {
        synchronized (lock) {
            Preconditions.checkState(instance == null, "MlKitContext is already initialized");
            // The static field is set before the host is built. Until componentRuntime is assigned
            // below, get on this instance fails its not-null check.
            MlKitContext instance = new MlKitContext();
            MlKitContext.instance = instance;
            // The application context is stored when there is one, so the long-lived host does not
            // keep a shorter-lived context.
            context = getAppContext(context);
            List components = RegistrarDiscovery
                    .forService(context, MlKitComponentDiscoveryService.class).discover();
            ComponentHost componentRuntime =
                    ComponentHost.builder(TaskExecutors.MAIN_THREAD).addRegistrars(components).addComponent(ComponentEntry.of(context, Context.class)).addComponent(ComponentEntry.of(instance, MlKitContext.class)).build();
            instance.componentRuntime = componentRuntime;
            componentRuntime.initialize(true);

            return MlKitContext.instance;
        }
    }

    private static Context getAppContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    public Object get(Class classOfT) {
        // An instance serves lookups only while it is the current singleton, which is checked by
        // identity against the static field.
        Preconditions.checkState(MlKitContext.instance == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.componentRuntime);
        return this.componentRuntime.get(classOfT);
    }

    public Context getApplicationContext() {
        return (Context) this.get(Context.class);
    }
}
