package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import adapters.BindingAdapters;

/**
 * Binds a single text variable to the TextView. The root LinearLayout carries no bound value.
 */
public class LabelTextBinding extends TitledBinding {

    private static final i_2 includes = null;
    private static final SparseIntArray viewIds = null;
    private final LinearLayout rootLayout;
    private final TextView textView;
    /**
     * Bit 1 marks the text as changed and bit 2 is the full-pass bit set by P(). Starting at -1
     * sets every bit.
     */
    private long dirtyFlags = -1L;

    public LabelTextBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.T(bindingComponent, root, 2, includes, viewIds));
    }

    private LabelTextBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.d0(root);
        this.P();
    }

    public boolean N() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void P() {
        synchronized (this) {
            // Value 2 is not the text bit, but x() tests mask 3, so the text is still pushed on
            // the first pass.
            this.dirtyFlags = 2L;
        }

        this.Y();
    }

    protected boolean U(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean e0(int variableId, Object variable) {
        boolean rtn = true;
        // Only variable id 64 is accepted. Any other id returns false so the caller knows it was
        // not handled.
        if (64 == variableId) {
            setText((String) variable);
        } else {
            rtn = false;
        }

        return rtn;
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(64);
        super.Y();
    }

    protected void x() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = this.text;
        String textVal;
        // Mask 3 is 1|2, so the text is applied on a text change and on a full pass.
        if ((dirtyFlags & 3L) != 0L) {
            textVal = text;
            BindingAdapters.setText(this.textView, textVal);
        }

    }
}
