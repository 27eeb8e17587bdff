/*
 * Declares the keypad screen's view references, a set of buttons, an input field, text views, a
 * recycler list and containers, plus two bound variables, an amount and a locale. A subclass
 * supplies the inflated views through the constructor, where each is stored once in a public final
 * field. Setting the amount and locale is left to the subclass through the two abstract setters,
 * and the values live in protected fields that only subclasses can write.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class KeypadBinding extends ViewDataBinding
{

    public final AppCompatButton okButton;
    public final ConstraintLayout keypadContainer;
    public final AppCompatButton clearButton;
    public final AppCompatButton deleteButton;
    public final AppCompatButton dotButton;
    public final EditText valueFeedInput;
    public final TextView totalText;
    public final AppCompatButton button7;
    public final AppCompatButton button8;
    public final RecyclerView digitList;
    public final AppCompatButton button9;
    public final LinearLayout actionBar;
    public final TextView statusText;
    public final TextView hintText;
    public final AppCompatButton extraButton;
    // variables
    protected BigDecimal amount;
    protected Locale locale;

    protected KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton okButton, ConstraintLayout keypadContainer, AppCompatButton clearButton, AppCompatButton deleteButton, AppCompatButton dotButton, EditText valueFeedInput, TextView totalText, AppCompatButton button7, AppCompatButton button8, RecyclerView digitList, AppCompatButton button9, LinearLayout actionBar, TextView statusText, TextView hintText, AppCompatButton extraButton)
    {
        // Views are matched by position, and many share a type such as AppCompatButton, so a
        // subclass must pass them in exactly this order; a swap still compiles but wires the wrong
        // view.
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.keypadContainer = keypadContainer;
        this.clearButton = clearButton;
        this.deleteButton = deleteButton;
        this.dotButton = dotButton;
        this.valueFeedInput = valueFeedInput;
        this.totalText = totalText;
        this.button7 = button7;
        this.button8 = button8;
        this.digitList = digitList;
        this.button9 = button9;
        this.actionBar = actionBar;
        this.statusText = statusText;
        this.hintText = hintText;
        this.extraButton = extraButton;
    }

    /**
     * Abstract, so how the locale reaches the views is decided by the subclass.
     */
    public abstract void setLocale(Locale locale);

    public abstract void setAmount(BigDecimal amount);
}
