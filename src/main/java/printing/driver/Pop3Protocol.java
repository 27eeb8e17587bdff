/*
 * A retrieval-kind ServiceProvider for protocol "pop3", naming DriverBase as its class.
 */
package printing.driver;

import service.ServiceProvider;

public class Pop3Protocol extends ServiceProvider {

    public Pop3Protocol() {
        super(ServiceProvider.Kind.RETRIEVAL, "pop3", DriverBase.class.getName(), "Oracle", null);
    }

}
