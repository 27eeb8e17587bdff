/*
 * Binds a manual amount keypad. Fourteen keypad buttons, a keypad container and a display text
 * view are located from the view tree. setVariable routes four variable ids to setters that store
 * values, and three of them also set dirty bits. executeBindings formats the stored amount, amount
 * text and locale into a single string for displayView. No observables are tracked, so only
 * setters and full invalidation trigger work.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.views.custom.KeypadButton;

import java.math.BigDecimal;
import java.util.Locale;

public class KeypadBinding2 extends ManualAmountBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayout;
    /**
     * Fifteen view ids map to slots 2 to 16. The root frame (slot 0) and the display view (slot 1)
     * are found by layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is amount, bit 4 amount text, bit 8 locale and bit 16 a full rebind.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout keypadFrame;

    static {
        includedLayout = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_clear, 2);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.keypad, 3);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_1, 4);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_2, 5);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_3, 6);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_4, 7);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_5, 8);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_6, 9);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_7, 10);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_8, 11);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_9, 12);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_0, 13);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_add, 14);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_00, 15);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.manual_keypad_ok, 16);
    }

    public KeypadBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 17 slots cover the root, the display view and the 15 views mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includedLayout, sViewsWithIds));
    }

    private KeypadBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange always
        // returns false.
        super(bindingComponent, view, 0
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (KeypadButton) bindings[13]
                , (KeypadButton) bindings[15]
                , (KeypadButton) bindings[4]
                , (KeypadButton) bindings[5]
                , (KeypadButton) bindings[6]
                , (KeypadButton) bindings[7]
                , (KeypadButton) bindings[8]
                , (KeypadButton) bindings[9]
                , (KeypadButton) bindings[10]
                , (KeypadButton) bindings[11]
                , (KeypadButton) bindings[12]
                , (KeypadButton) bindings[14]
                , (KeypadButton) bindings[2]
                , (KeypadButton) bindings[16]
        );
        this.displayView.setTag(null);
        this.keypadFrame = (FrameLayout) bindings[0];
        this.keypadFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because the 0x1d mask in executeBindings includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 2, 68, 8 and 27 are handled. Any other id returns false so the caller knows it was
        // not applied.
        if (2 == variableId) {
            setAmount((BigDecimal) variable);
        } else if (68 == variableId) {
            setDecimalSeparator((String) variable);
        } else if (8 == variableId) {
            setAmountText((String) variable);
        } else if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAmount(BigDecimal amount) {
        // The new amount takes effect at the next executeBindings through bit 1.
        this.mAmount = amount;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setAmountText(String amountText) {
        // The value is stored in mCurrencySymbol, which executeBindings appends after the number.
        this.mCurrencySymbol = amountText;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * The locale drives String.format, so changing it reformats the decimal separator of the
     * display.
     */
    public void setLocale(java.util.Locale locale) {
        this.mLocale = locale;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.mAmountText = decimalSeparator;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BigDecimal amountBigDecimal = this.mAmount;
        String valueStringFormatLocalePercentAmountText = null;
        String currencySymbol = this.mCurrencySymbol;
        Locale locale = this.mLocale;

        // 0x1d is 1 | 4 | 8 | 16. For example, with Locale.GERMANY, amount 12.5 and text " €" the
        // result is "12,50 €". BigDecimal rounds half up, so 1.005 shows as "1,01". A null locale
        // applies no localization, and a null amount or text prints as "null".
        if ((dirtyFlags & 0x1dL) != 0) {
            valueStringFormatLocalePercentAmountText = String.format(locale, "%.2f%s", amountBigDecimal, currencySymbol);
        }
        // The text is written only when it was just computed under the same mask, so an unchanged
        // display is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {
            TextViewBindingAdapter.setText(this.displayView, valueStringFormatLocalePercentAmountText);
        }
    }
}
