/*
 * Abstract binding base that keeps a protected text string; each concrete subclass decides in
 * setText how that string reaches its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitledBinding extends ViewDataBinding
{
    protected String text;
    
    protected TitledBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    
    public abstract void setText(final String text);
}
