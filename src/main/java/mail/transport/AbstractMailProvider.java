package mail.transport;

import hg.Transport;

/**
 * Implementation class registered for the smtp protocol.
 */
public abstract class AbstractMailProvider extends Transport {
}
