/*
 * Declares the views of a money-entry screen: five AppCompatButtons in a button bar, a
 * RecyclerView, an image, a title and the layouts around them. It also holds an amount and a
 * Locale for subclasses to bind. A subclass passes the views by position to the constructor and
 * implements the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class MoneyViewBinding extends ViewDataBinding {
    // variables
    protected BigDecimal amount;
    protected Locale locale;
    // views
    public final AppCompatButton firstButton;
    public final AppCompatButton fourthButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final AppCompatButton fifthButton;
    public final LinearLayout containerLayout;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat buttonBar;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final TextView titleText;
    /**
     * The parameter order differs from the field order. The buttons parameter comes fourth and
     * textView ninth, so callers must follow this parameter list, not the field declarations.
     */
    protected MoneyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , AppCompatButton firstButton
        , AppCompatButton fourthButton
        , LinearLayoutCompat buttons
        , AppCompatButton secondButton
        , AppCompatButton thirdButton
        , AppCompatButton fifthButton
        , LinearLayout containerLayout
        , TextView textView
        , ImageView imageView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        // The parameter named buttons is stored as buttonBar, and further down textView is stored
        // as titleText. A field name alone does not tell which argument feeds it.
        this.buttonBar = buttons;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fifthButton = fifthButton;
        this.containerLayout = containerLayout;
        this.titleText = textView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
    // setters
    public abstract void setLocale(Locale Locale);

    public abstract void setAmount(BigDecimal Amount);
}
