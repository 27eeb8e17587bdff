package tablenumber;

import functions.Function1;

import kotlin.jvm.internal.Lambda;
/* Gives every item the same, empty content type. */
public final class ItemKeyNone extends Lambda implements Function1 {
    public static final ItemKeyNone INSTANCE = new ItemKeyNone();

    public ItemKeyNone() {
        super(1);
    }

    /**
     * Ignores its argument, so every item, null included, maps to null.
     */
    @Override
    public final Void invoke(Object o) {
        return null;
    }
}
