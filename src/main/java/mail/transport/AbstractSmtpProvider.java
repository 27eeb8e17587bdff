package mail.transport;

/**
 * Implementation class registered for the smtps protocol.
 */
public abstract class AbstractSmtpProvider extends AbstractMailProvider {
}
