/*
 * Describes a transport provider for the smtp protocol whose implementation class is
 * AbstractMailProvider, with no version.
 */
package mail.transport;

import hg.Provider;

/**
 * Smtp protocol provider.
 */
public class SmtpProvider extends Provider {
    public SmtpProvider() {
        super(Provider.Type.TRANSPORT, "smtp", AbstractMailProvider.class.getName(),
                "Oracle", null);
    }
}
