package util;

import java.util.function.Predicate;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The first item that matches, or null when none does. */
    public static <T> T findFirst(Iterable<T> items, Predicate<T> matches) {
        for (T item : items) {
            if (matches.test(item)) {
                return item;
            }
        }
        return null;
    }
}
