package time;

import java.util.Date;

/**
 * The current wall-clock time, read through one shared instance. CyrazoMobilePayManager stamps
 * its payment references with now().
 */
public final class Clock {
    private static final Clock instance = new Clock();

    private Clock() {
    }

    public static Clock getInstance() {
        return instance;
    }

    public final Date now() {
        return new Date();
    }
}
