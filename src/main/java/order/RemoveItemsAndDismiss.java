/*
 * Click handler for the remove-items menu entry: it runs onRemoveItemsClicked, then writes false
 * into the menu's shared expanded state so the dropdown closes.
 */
package order;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoveItemsAndDismiss extends Lambda implements Function0 {
    final Function0 onRemoveItemsClicked;
    final MutableState expanded;

    RemoveItemsAndDismiss(Function0 onRemoveItemsClicked, MutableState expanded) {
        super(0);
        this.onRemoveItemsClicked = onRemoveItemsClicked;
        this.expanded = expanded;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onRemoveItemsClicked.invoke();
        // This runs only after the callback returns, so an exception from onRemoveItemsClicked
        // leaves the menu open.
        expanded.setValue(Boolean.FALSE);
    }
}
