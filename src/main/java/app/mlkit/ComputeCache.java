/*
 * Memoizes the results of the subclass's create(input) in a HashMap keyed by input, and computes
 * each value under one shared lock.
 */
package app.mlkit;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Map;

public abstract class ComputeCache {
    private final Map cache = new HashMap();

    @KeepForSdk
    public Object get(Object input) {
        synchronized (cache) {
            // The check uses containsKey and not a null test, so a null returned by create is also
            // cached and create is not called again.
            if (cache.containsKey(input)) {
                return cache.get(input);
            } else {
                Object output = create(input);
                cache.put(input, output);
                return output;
            }
        }
    }

    protected abstract Object create(Object input);
}
