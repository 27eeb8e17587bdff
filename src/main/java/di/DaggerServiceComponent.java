/*
 * Builds a ServiceComponent that fills two services' dependencies from objects an AppComponent
 * returns. A Builder needs appComponent before build. Each inject call asks the AppComponent
 * again, so the service gets whatever that accessor gives at that moment.
 */
package di;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import fi.synemex.solmioqs.services.CptConnectionService;
import fi.synemex.solmioqs.services.MessagingServiceInjector;
import fi.synemex.solmioqs.services.MyFirebaseMessagingService;

/**
 * Per-service injection backed by an AppComponent. The ServiceModule is optional, as nothing is
 * read from it.
 */
public final class DaggerServiceComponent {

    private DaggerServiceComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    private static final class ServiceComponentImpl implements ServiceComponent {
        private final AppComponent appComponent;

        private ServiceComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(MyFirebaseMessagingService service) {
            // checkNotNullFromComponent throws a NullPointerException if the AppComponent returns
            // null, so a null never reaches the service.
            MessagingServiceInjector.injectLogUploader(service,
                Preconditions.checkNotNullFromComponent(this.appComponent.solmioManager()));
        }

        @Override
        public void inject(CptConnectionService service) {
            service.serviceListener = Preconditions.checkNotNullFromComponent(this.appComponent.mainThreadLogger());
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module is not used by the component; it is accepted and dropped.
         */
        public Builder serviceModule(ServiceModule serviceModule) {
            // The null check still runs, so passing null throws even though the module is then
            // dropped.
            Preconditions.checkNotNull(serviceModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ServiceComponent build() {
            // Throws IllegalStateException when appComponent was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ServiceComponentImpl(appComponent);
        }
    }
}
