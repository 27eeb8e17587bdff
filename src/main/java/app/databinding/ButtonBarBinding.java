/*
 * Abstract base binding that keeps four buttons as public final fields, so callers reach them
 * directly. It passes the binding component, root view and observable field count up to
 * ViewDataBinding, and it declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final Button manualPercentButton;
    public final Button percent50Button;
    public final Button percent30Button;
    public final Button percent20Button;

    /**
     * The buttons are stored exactly as the subclass passes them in. The local field count sets
     * how many observable ids a subclass may register.
     */
    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, Button manualPercentButton, Button percent50Button, Button percent30Button, Button percent20Button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.manualPercentButton = manualPercentButton;
        this.percent50Button = percent50Button;
        this.percent30Button = percent30Button;
        this.percent20Button = percent20Button;
    }

}
