/*
 * Exposes the views of a form row as public final fields: a ConstraintLayout root, three
 * TextViews, two spinners, two check boxes and two ImageViews. It carries no binding logic; a
 * subclass finds the views and passes them in once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FormRowBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatSpinner firstSpinner;

    @NonNull
    public final AppCompatSpinner secondSpinner;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    protected FormRowBinding(Object component, View root,
                             int index,
                             ConstraintLayout rootLayout,
                             TextView labelText, TextView valueText, TextView hintText,
                             AppCompatSpinner firstSpinner, AppCompatSpinner secondSpinner,
                             CheckBox firstCheckBox, CheckBox secondCheckBox,
                             ImageView firstIcon, ImageView secondIcon) {
        super(component, root, index);
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }
}
