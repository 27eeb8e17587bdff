/*
 * View binding for a receipt item row: bind looks up the name, price and quantity text views
 * inside a RelativeLayout root and wraps them together with that root. No data binding or dirty
 * state is involved; the class gives typed access to the views, and bind throws an exception
 * naming the first required view that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.solmiokassa.restaurant.R;

import androidx.viewbinding.ViewBindings;

public final class ReceiptItemBinding {

    // views
    @NonNull
    public final android.widget.TextView receiptName;
    @NonNull
    public final android.widget.TextView receiptPrice;
    @NonNull
    public final android.widget.TextView receiptQuantity;
    @NonNull
    private final android.widget.RelativeLayout rootView;

    private ReceiptItemBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.TextView receiptName,
                              @NonNull android.widget.TextView receiptPrice, @NonNull android.widget.TextView receiptQuantity
        ) {
        this.rootView = rootView;
        this.receiptName = receiptName;
        this.receiptPrice = receiptPrice;
        this.receiptQuantity = receiptQuantity;
    }

    @NonNull
    public static ReceiptItemBinding bind(@NonNull android.view.View view) {
        // id of the view being looked up, reported when it is missing
        int id = R.id.receipt_name;
        // Each lookup runs only when the previous view was found, and id is advanced before each
        // lookup, so on failure it holds the ID of the view that was missing.
        TextView receiptName = (TextView) ViewBindings.findChildViewById(view, R.id.receipt_name);
        if (receiptName != null) {
            id = R.id.receipt_price;
            TextView receiptPrice = (TextView) ViewBindings.findChildViewById(view, R.id.receipt_price);
            if (receiptPrice != null) {
                id = R.id.receipt_quantity;
                TextView receiptQuantity = (TextView) ViewBindings.findChildViewById(view, R.id.receipt_quantity);
                if (receiptQuantity != null) {
                    // The cast expects the root passed in to be the row's RelativeLayout; any
                    // other view type throws ClassCastException.
                    return new ReceiptItemBinding((RelativeLayout) view, receiptName, receiptPrice, receiptQuantity);
                }
            }
        }
        // getResourceName gives the full resource name, so the message shows which ID is absent
        // from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
