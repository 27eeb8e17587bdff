/*
 * Abstract base that holds a receipt layout's views for subclasses: the footer and header as
 * nested bindings, plus an overlay, a RecyclerView and its FrameLayout. All are final and set once
 * by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReceiptContentBinding extends ViewDataBinding
{
    public final BaseTwoTextBinding footer;
    public final ReceiptItemBinding header;
    public final View overlay;
    public final RecyclerView receiptRecyclerView;
    public final FrameLayout receiptRecyclerViewLayout;
    
    protected ReceiptContentBinding(final Object bindingComponent, final View root, final int localFieldCount, final BaseTwoTextBinding footer, final ReceiptItemBinding header, final View overlay, final RecyclerView receiptRecyclerView, final FrameLayout receiptRecyclerViewLayout) {
        super(bindingComponent, root, localFieldCount);
        this.footer = footer;
        // ReceiptBinding passes null here when its header view is missing, so code that reads
        // header must handle null.
        this.header = header;
        this.overlay = overlay;
        this.receiptRecyclerView = receiptRecyclerView;
        this.receiptRecyclerViewLayout = receiptRecyclerViewLayout;
    }
}
