/*
 * Abstract MailService subclass adding no members; Pop3Protocol names this class.
 */
package printing.driver;

import service.MailService;

public abstract class DriverBase extends MailService {
}
