package di;

import fi.synemex.solmioqs.services.CptConnectionService;
import fi.synemex.solmioqs.services.MyFirebaseMessagingService;

/**
 * What the service component injects (built by DaggerServiceComponent.builder()).
 */
public interface ServiceComponent {

    void inject(MyFirebaseMessagingService service);

    void inject(CptConnectionService service);
}
