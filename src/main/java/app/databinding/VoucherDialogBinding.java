/*
 * Binds a scanner dialog layout of labels, value text views, a camera PreviewView and two buttons
 * by mapping 30 view slots and passing them to ScannerBinding in its parameter order. setAmount
 * and setLocale only store their values in fields. invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings only clears the bits without touching any view. The class thus
 * supplies view references and variable storage to its superclass and callers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.solmiokassa.restaurant.R;

public class VoucherDialogBinding extends ScannerBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = null;
    }
    
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Slots 1 to 29 come from these ids. Slot 0 has no id entry here, and the constructor
        // casts it to LinearLayout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.dialog_scanner_title, 1);
        VIEWS_WITH_IDS.put(R.id.dialog_scanner_body, 2);
        VIEWS_WITH_IDS.put(R.id.viewFinder, 3);
        VIEWS_WITH_IDS.put(R.id.progressBarContainer, 4);
        VIEWS_WITH_IDS.put(R.id.voucher_data_container, 5);
        VIEWS_WITH_IDS.put(R.id.eventLabel, 6);
        VIEWS_WITH_IDS.put(R.id.eventValue, 7);
        VIEWS_WITH_IDS.put(R.id.createdLabel, 8);
        VIEWS_WITH_IDS.put(R.id.createdValue, 9);
        VIEWS_WITH_IDS.put(R.id.expiresLabel, 10);
        VIEWS_WITH_IDS.put(R.id.expiresValue, 11);
        VIEWS_WITH_IDS.put(R.id.emailLabel, 12);
        VIEWS_WITH_IDS.put(R.id.emailValue, 13);
        VIEWS_WITH_IDS.put(R.id.usedLabel, 14);
        VIEWS_WITH_IDS.put(R.id.usedValue, 15);
        VIEWS_WITH_IDS.put(R.id.descriptionCashierLabel, 16);
        VIEWS_WITH_IDS.put(R.id.descriptionCashierValue, 17);
        VIEWS_WITH_IDS.put(R.id.productDetailsLabel, 18);
        VIEWS_WITH_IDS.put(R.id.productDetailsValue, 19);
        VIEWS_WITH_IDS.put(R.id.kioskNameLabel, 20);
        VIEWS_WITH_IDS.put(R.id.kioskNameValue, 21);
        VIEWS_WITH_IDS.put(R.id.companyNameLabel, 22);
        VIEWS_WITH_IDS.put(R.id.companyNameValue, 23);
        VIEWS_WITH_IDS.put(R.id.posdeviceNameLabel, 24);
        VIEWS_WITH_IDS.put(R.id.posdeviceNameValue, 25);
        VIEWS_WITH_IDS.put(R.id.ticket_status_text, 26);
        VIEWS_WITH_IDS.put(R.id.dialog_scanner_buttons, 27);
        VIEWS_WITH_IDS.put(R.id.dialog_scanner_cancel, 28);
        VIEWS_WITH_IDS.put(R.id.dialog_scanner_claim, 29);
    }
    
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public VoucherDialogBinding(
              @NonNull final DataBindingComponent bindingComponent,
              @NonNull final View root) {
        this(bindingComponent, root,
             mapBindings(bindingComponent, root, 30, INCLUDES, VIEWS_WITH_IDS));
    }
    private VoucherDialogBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The arguments are not in slot order but follow ScannerBinding's parameter list. For
        // example, slots 22 and 23 (company name label and value) come first, and slot 3
        // (viewFinder) is passed as the PreviewView near the end. A wrong index here binds the
        // wrong view to a field.
        super(bindingComponent, root, 0, (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[16], (TextView) bindings[17], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[27], (AppCompatButton) bindings[28], (AppCompatButton) bindings[29], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[18], (TextView) bindings[19], (ConstraintLayout) bindings[4], (TextView) bindings[26], (TextView) bindings[14], (TextView) bindings[15], (PreviewView) bindings[3], (ConstraintLayout) bindings[5]);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind. executeBindings reads no bits, so this only makes
                // hasPendingBindings report true until the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts ids 39 (amount) and 27 (locale) and returns false for any other. A value of the
        // wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (39 == variableId) {
            setAmount((java.math.BigDecimal) variable);
        } else
        if (27 == variableId) {
            setLocale((java.util.Locale) variable);
        } else
        {
            variableSet = false;
        }
            return variableSet;
    }
    
    /**
     * Stores the value only: no bit is set and no rebind is requested, so changing locale or
     * amount does not by itself schedule executeBindings.
     */
    public void setLocale(@Nullable java.util.Locale Locale) {
        this.locale = Locale;
    }
    public void setAmount(@Nullable java.math.BigDecimal Amount) {
        this.totalAmount = Amount;
    }
    
    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass and no view is written, so values from setAmount
        // and setLocale stay in totalAmount and locale.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
