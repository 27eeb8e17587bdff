/*
 * Click handler for the delete-order menu entry: it runs onDeleteOrderClicked, then writes false
 * into the menu's shared expanded state so the dropdown closes.
 */
package order;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteOrderAndDismiss extends Lambda implements Function0 {
    final Function0 onDeleteOrderClicked;
    final MutableState expanded;

    DeleteOrderAndDismiss(Function0 onDeleteOrderClicked, MutableState expanded) {
        super(0);
        this.onDeleteOrderClicked = onDeleteOrderClicked;
        this.expanded = expanded;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onDeleteOrderClicked.invoke();
        // This runs only after the callback returns, so an exception from onDeleteOrderClicked
        // leaves the menu open.
        expanded.setValue(Boolean.FALSE);
    }
}
