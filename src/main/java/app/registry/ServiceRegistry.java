/*
 * Builds a lookup from service type to handler out of a set of ServiceBinding pairs, filled once
 * in the constructor.
 */
package app.registry;

import handler.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ServiceRegistry {

    private final Map bindings;

    public ServiceRegistry(Set serviceBindings) {
        bindings = new HashMap();

        // Each element must be a ServiceBinding or the cast throws ClassCastException. If two
        // bindings share a type, the one iterated last replaces the earlier handler.
        for (Iterator i = serviceBindings.iterator(); i.hasNext();) {
            ServiceBinding b = (ServiceBinding) i.next();
            bindings.put(b.getServiceType(), b.getHandler());
        }
    }

    public static class ServiceBinding {

        private final Class serviceType;
        private final Handler handler;

        public ServiceBinding(Class serviceType, Handler handler) {
            this.serviceType = serviceType;
            this.handler = handler;
        }

        final Handler getHandler() {
            return handler;
        }

        final Class getServiceType() {
            return serviceType;
        }

    }

}
