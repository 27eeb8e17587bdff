/*
 * Records the instant a keepalive request expires, its start time in epoch milliseconds plus its
 * duration; isExpired turns true only once the current time is strictly past it.
 */
package app.receipt;

public class KeepaliveRequest {

    private long startedAt;
    private long expiresAt;
    private String tag;

    public KeepaliveRequest(long startedAt, long duration, String tag) {
        this.startedAt = startedAt;
        this.expiresAt = startedAt + duration;
        this.tag = tag;
    }

    public boolean isExpired() {
        long now = System.currentTimeMillis();

        return expiresAt < now;
    }
}
