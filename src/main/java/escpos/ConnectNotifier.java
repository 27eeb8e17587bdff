/*
 * Reports one connection status to the holder's listener as a Runnable, doing all its work while
 * holding a lock object passed in by its creator. Success, in-process failure, in-use failure and
 * any other failure map to onStatus with true and 0, false and -2, false and -100, and false and
 * -1; Disconnect maps to onComplete. The callback is serialized with any other code synchronized
 * on the same lock.
 */
package escpos;

/**
 * Reports a connection status change to the holder's listener.
 */
class ConnectNotifier implements Runnable {

    private ConnectStatus status;
    private ConnectionHolder holder;
    /**
     * Monitor supplied by the creator; run holds it for the whole callback.
     */
    private final Object lock;

    ConnectNotifier(ConnectStatus status, ConnectionHolder holder, Object lock) {
        this.status = status;
        this.holder = holder;
        this.lock = lock;
    }

    @Override
    public void run() {
        synchronized (lock) {
            // A null status throws NullPointerException here, before any listener check.
            switch (status) {
                case ConnectSuccess:
                    // Each branch skips the callback when the holder has no listener but still
                    // calls getConnection, discarding its result.
                    if (holder.getListener() != null) {
                        holder.getListener().onStatus(true, 0);
                    }
                    holder.getConnection();
                    break;
                case ConnectFailureInProcess:
                    if (holder.getListener() != null) {
                        holder.getListener().onStatus(false, -2);
                    }
                    holder.getConnection();
                    break;
                case ConnectFailureInUse:
                    if (holder.getListener() != null) {
                        holder.getListener().onStatus(false, -100);
                    }
                    holder.getConnection();
                    break;
                case Disconnect:
                    if (holder.getListener() != null) {
                        holder.getListener().onComplete();
                    }
                    holder.getConnection();
                    break;
                // Only ConnectFailure reaches here, as the one enum constant without its own case.
                default:
                    if (holder.getListener() != null) {
                        holder.getListener().onStatus(false, -1);
                    }
                    holder.getConnection();
                    break;
            }
        }
    }

    enum ConnectStatus {
        ConnectSuccess,
        ConnectFailure,
        ConnectFailureInProcess,
        ConnectFailureInUse,
        Disconnect
    }
}
