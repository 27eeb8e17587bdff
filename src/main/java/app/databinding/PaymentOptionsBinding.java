/*
 * Holds the payment options layout's references: a content frame, a receipt RecyclerView and two
 * nested binding objects, receiptSummary and rightPanel, passed in once by a subclass and kept as
 * public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentOptionsBinding extends ViewDataBinding
{

    public final ViewModelBinding2 receiptSummary;
    public final LabelsBinding rightPanel;
    public final FrameLayout contentFrame;
    public final RecyclerView receiptList;

    protected PaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewModelBinding2 receiptSummary, LabelsBinding rightPanel, FrameLayout contentFrame, RecyclerView receiptList)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.receiptSummary = receiptSummary;
        this.rightPanel = rightPanel;
        this.contentFrame = contentFrame;
        this.receiptList = receiptList;
    }

}
