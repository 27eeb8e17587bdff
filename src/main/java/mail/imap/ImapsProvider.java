/*
 * Declares a STORE provider for protocol "imaps" that names ImapsStore.
 */
package mail.imap;

import mail.Provider;

public class ImapsProvider extends Provider
{
    public ImapsProvider()
    {
        super(Provider.Type.STORE, "imaps", ImapsStore.class.getName(), "Oracle", null);
    }
}
