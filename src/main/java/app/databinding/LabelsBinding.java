/*
 * Abstract base binding that only holds three non-null TextView references and passes the
 * component, root and local field count through to ViewDataBinding; subclasses supply the views
 * and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    protected LabelsBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView firstText, final TextView secondText, final TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
