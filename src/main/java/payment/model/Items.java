/*
 * Immutable wrapper that holds one raw List reference and returns it unchanged from its getter.
 */
package payment.model;

import java.util.List;

public final class Items {
    private final List items;

    public Items(List items) {
        this.items = items;
    }

    public final List getItems() {
        return this.items;
    }
}
