/*
 * Describes a transport provider for the smtps protocol whose implementation class is
 * AbstractSmtpProvider, also giving no version string.
 */
package mail.transport;

import hg.Provider;

/**
 * Smtps protocol provider.
 */
public class SmtpsProvider extends Provider {
    public SmtpsProvider() {
        super(Provider.Type.TRANSPORT, "smtps",
                AbstractSmtpProvider.class.getName(),
                "Oracle", null);
    }
}
