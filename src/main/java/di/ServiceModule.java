package di;

import android.app.Service;

/**
 * The service that the service component is built for. Nothing in the component reads it.
 */
public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }
}
