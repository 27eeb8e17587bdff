/*
 * Keeps a static list of keepalive requests. clearIfOverloaded counts the expired ones; when more
 * than three have expired it empties the whole list, including unexpired requests, and returns
 * true. Otherwise nothing is removed. With exactly three expired requests, the list is left alone.
 */
package app.receipt;

import java.util.ArrayList;

import logging.Logger;

public abstract class KeepaliveManager {

    private static final ArrayList<KeepaliveRequest> requests = new ArrayList<>();

    public static void add(String tag, long duration) {
        requests.add(new KeepaliveRequest(System.currentTimeMillis(), duration, tag));

        Logger.info("Keepalive Request added");
    }

    public static boolean clearIfOverloaded() {
        int numRequests = 0;

        for (KeepaliveRequest req : requests) {
            if (req.isExpired()) {
                numRequests += 1;
            }
        }

        boolean overloaded = numRequests > 3;

        if (overloaded) {
            clearAll();
        }

        return overloaded;
    }

    public static void clear() {
        requests.clear();
    }


    public static void clearAll() {
        requests.clear();
    }
}
