package escpos;

/**
 * Holds the status listener of a connection.
 */
class ConnectionHolder {

    private StatusListener listener;

    ConnectionHolder(StatusListener listener) {
        this.listener = listener;
    }

    StatusListener getListener() {
        return this.listener;
    }

    Connection getConnection() {
        return null;
    }
}
