/*
 * Empty abstract Store subtype; ImapProvider passes its class name to Provider.
 */
package mail.imap;

import mail.Store;

public abstract class AbstractImapStore extends Store
{
}
