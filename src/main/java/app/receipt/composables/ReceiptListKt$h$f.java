package app.receipt.composables;

import java.util.List;

import vg.Function1;

import kotlin.jvm.internal.Lambda;
public final class ReceiptListKt$h$f extends Lambda implements Function1 {
    final List $items;

    public ReceiptListKt$h$f(List items) {
        super(1);
        this.$items = items;
    }

    // Content type of the item at the index; items share no content type.
    public final Object contentType(int index) {
        // The result is discarded, but an index outside the list still throws
        // IndexOutOfBoundsException.
        this.$items.get(index);
        return null;
    }

    @Override
    public Object invoke(Object obj) {
        return contentType(((Number) obj).intValue());
    }
}
