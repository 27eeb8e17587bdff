/*
 * Abstract base that joins AttachableViewModel with item-touch, view-touch and two dialog callback
 * interfaces, so each concrete subclass must implement all of them; the superclass receives null.
 */
package fi.synemex.solmioqs.viewmodels;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CardPaymentDialogFragment;
import app.dialog.TapToConfirmDialogFragment;

public abstract class BaseViewHolder extends AttachableViewModel
        implements RecyclerView.OnItemTouchListener,
        View.OnTouchListener,
        TapToConfirmDialogFragment.ConfirmationListener,
        CardPaymentDialogFragment.DismissListener {
    protected BaseViewHolder() {
        super(null);
    }
}
