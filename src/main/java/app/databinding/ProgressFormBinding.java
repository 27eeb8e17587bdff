/*
 * Holds typed references to a progress form's views for a subclass that maps them from an inflated
 * layout. These are title, message, subtitle and status texts, an input field, a progress bar, and
 * confirm, cancel and retry buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

public abstract class ProgressFormBinding extends ViewDataBinding {

    // Views
    public final PercentRelativeLayout rootLayout;
    public final TextView titleText;
    public final RelativeLayout contentLayout;
    public final EditText inputField;
    public final LinearLayout buttonsLayout;
    public final TextView messageText;
    public final TextView subtitleText;
    public final AppCompatButton confirmButton;
    public final ProgressBar progressBar;
    public final AppCompatButton cancelButton;
    public final AppCompatButton retryButton;
    public final TextView statusText;

    // Initialization
    protected ProgressFormBinding(Object bindingComponent, View root, int localFieldCount, PercentRelativeLayout rootLayout, TextView titleText, RelativeLayout contentLayout, EditText inputField, LinearLayout buttonsLayout, TextView messageText, TextView subtitleText, AppCompatButton confirmButton, ProgressBar progressBar, AppCompatButton cancelButton, AppCompatButton retryButton, TextView statusText) {
        // Passes the observation slot count to the parent and stores each view once. Because the
        // fields are final, they cannot be pointed at other views after construction.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.buttonsLayout = buttonsLayout;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.statusText = statusText;
    }

}
