/*
 * Maps a lazy-list index to a content type: invoke looks the item up in the captured list and
 * applies contentType to it, and the Object overload unboxes the index first.
 */
package tablenumber;

import functions.Function1;

import java.util.List;

import kotlin.jvm.internal.Lambda;
public final class OrderContentType extends Lambda implements Function1 {
    final Function1 contentType;
    final List items;

    public OrderContentType(Function1 contentType, List items) {
        super(1);
        this.contentType = contentType;
        this.items = items;
    }

    public final Object invoke(int index) {
        return contentType.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
