/*
 * Abstract binding base that exposes ten view references, among them two SoftEditText inputs, a
 * progress bar and two ConstraintLayouts, as public final fields. A subclass finds the views and
 * passes them to the constructor, which stores each one once; nothing here reads or updates them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentInputBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.Button loginButton;
    public final android.widget.TextView errorText;
    public final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;
    public final android.widget.ImageView iconView;
    public final fi.synemex.solmioqs.utils.SoftEditText passwordInput;
    public final fi.synemex.solmioqs.utils.SoftEditText usernameInput;
    public final android.widget.TextView versionText;
    public final android.widget.TextView hintText;
    public final android.widget.ProgressBar progressBar;

    /**
     * The parameter order is the contract with the subclass: swapping two arguments of the same
     * type, such as errorText and versionText, would still compile and bind the wrong view.
     * _localFieldCount goes to ViewDataBinding to size its observable slots.
     */
    protected PaymentInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.Button loginButton
        , android.widget.TextView errorText
        , androidx.constraintlayout.widget.ConstraintLayout buttonContainer
        , android.widget.ImageView iconView
        , fi.synemex.solmioqs.utils.SoftEditText passwordInput
        , fi.synemex.solmioqs.utils.SoftEditText usernameInput
        , android.widget.TextView versionText
        , android.widget.TextView hintText
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.loginButton = loginButton;
        this.errorText = errorText;
        this.buttonContainer = buttonContainer;
        this.iconView = iconView;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.versionText = versionText;
        this.hintText = hintText;
        this.progressBar = progressBar;
    }

}
