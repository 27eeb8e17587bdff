/*
 * Declares a STORE provider for protocol "imap" that names AbstractImapStore.
 */
package mail.imap;

import mail.Provider;

public class ImapProvider extends Provider
{
    public ImapProvider()
    {
        super(Provider.Type.STORE, "imap", AbstractImapStore.class.getName(), "Oracle", null);
    }
}
