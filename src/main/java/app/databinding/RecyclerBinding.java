/*
 * Base binding whose only view is a RecyclerView; the third constructor argument goes to
 * ViewDataBinding as its count of observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding
{
    public final RecyclerView recyclerView;
    
    protected RecyclerBinding(final Object component, final View root, final int smallestUnused, final RecyclerView recyclerView) {
        super(component, root, smallestUnused);
        this.recyclerView = recyclerView;
    }
}
