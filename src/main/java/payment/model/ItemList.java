/*
 * Holds one raw List reference in a final field that is set once.
 */
package payment.model;

import java.util.List;

public final class ItemList {
    private final List items;

    public ItemList(List items) {
        this.items = items;
    }
}
