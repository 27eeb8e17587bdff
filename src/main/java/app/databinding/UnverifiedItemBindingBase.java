/*
 * Holds the six text views of an unverified item row (id, item list, tender type and its info,
 * time and total amount) as public final fields that a subclass supplies; there are no variables
 * or binding logic here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UnverifiedItemBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView itemId;
    @NonNull
    public final android.widget.TextView itemItems;
    @NonNull
    public final android.widget.TextView itemTenderType;
    @NonNull
    public final android.widget.TextView itemTenderTypeInfo;
    @NonNull
    public final android.widget.TextView itemTime;
    @NonNull
    public final android.widget.TextView itemTotalAmount;

    /**
     * Each parameter is assigned to the field of the same name, so a subclass must pass each view
     * in exactly this order.
     */
    protected UnverifiedItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView itemId
        , android.widget.TextView itemItems
        , android.widget.TextView itemTenderType
        , android.widget.TextView itemTenderTypeInfo
        , android.widget.TextView itemTime
        , android.widget.TextView itemTotalAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemId = itemId;
        this.itemItems = itemItems;
        this.itemTenderType = itemTenderType;
        this.itemTenderTypeInfo = itemTenderTypeInfo;
        this.itemTime = itemTime;
        this.itemTotalAmount = itemTotalAmount;
    }

}
