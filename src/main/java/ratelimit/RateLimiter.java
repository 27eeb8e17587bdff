package ratelimit;

import logging.Logger;

/**
 * Token bucket for writes to a slow link: holds up to maxTokens, refilled with rate tokens per
 * second; take(n) waits until the bucket can give n (at most a full bucket is waited for).
 */
public class RateLimiter {
    private final String name;
    private final long maxTokens;
    private final long rate;
    private double tokens;
    private long lastRefill;

    public RateLimiter(String name, long maxTokens, long rate) {
        this.name = name;
        this.maxTokens = maxTokens;
        this.rate = rate;
        this.tokens = maxTokens;
        this.lastRefill = System.nanoTime();
    }

    public synchronized void take(long count) throws InterruptedException {
        long needed = Math.min(count, maxTokens);
        refill();
        while (tokens < needed) {
            long waitMs = (long) Math.ceil((needed - tokens) * 1000.0 / Math.max(rate, 1));
            wait(Math.max(waitMs, 1));
            refill();
        }
        tokens -= count;
        if (tokens < -maxTokens) {
            Logger.d("RateLimiter %s: %d tokens owed", name, (long) -tokens);
        }
    }

    private void refill() {
        long now = System.nanoTime();
        tokens = Math.min(maxTokens, tokens + (now - lastRefill) / 1e9 * rate);
        lastRefill = now;
    }
}
