/*
 * A retrieval-kind ServiceProvider for protocol "pop3s", naming SecureDriver as its class.
 */
package printing.driver;

import service.ServiceProvider;

public class Pop3sProtocol extends ServiceProvider {

    public Pop3sProtocol() {
        super(ServiceProvider.Kind.RETRIEVAL, "pop3s", SecureDriver.class.getName(), "Oracle", null);
    }

}
