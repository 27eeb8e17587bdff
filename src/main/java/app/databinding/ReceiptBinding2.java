/*
 * Binds a receipt layout to twenty-one nullable variables, sixteen strings and five booleans, and
 * pushes them into the text and visibility of its views on each rebind. Each setter stores its
 * value, sets one bit from 0 to 20 in mDirtyFlags, notifies the property id and requests a rebind;
 * setVariable maps numeric ids onto those setters. executeBindings snapshots and clears the flags,
 * turns each Boolean into VISIBLE or GONE, and updates only views whose own bit or the full-rebind
 * bit 21 is set. The constructor maps thirty-six slots and triggers that full rebind once.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReceiptBinding2 extends ReportBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_company_info, 21);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_products_and_discounts, 22);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_line_name, 23);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_line_quantity, 24);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_line_price, 25);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_products, 26);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_discounts, 27);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_total, 28);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_total_label, 29);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_payment_methods_container, 30);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_payment_methods, 31);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_vat, 32);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_vat_lines, 33);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_date_and_info, 34);
        sViewsWithIds.put(fi.solmiokassa.restaurant.R.id.receipt_footer, 35);
    }

    /**
     * These views are updated here but not exposed by ReportBinding. The number in each name
     * differs from its slot: for example, mboundView1 holds slot 11 and mboundView20 holds slot 7,
     * so go by the assignments in the constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView19;
    private final android.widget.TextView mboundView20;
    private final android.widget.TextView mboundView5;
    // variables
    private java.lang.String mLineTitle, mProductsText, mProductsLabel, mLineQuantity, mLineName, mCompanyName, mTotal, mLinePrice;
    /**
     * Like those on the line above, these strings go to setText unchanged, so null clears a view's
     * text.
     */
    private java.lang.String mLineAmount, mDateInfoText, mPaymentMethodsText, mVatLines, mVatText, mTotalText, mVatRate, mFooterText;
    /**
     * Each Boolean is unboxed with null read as false, so an unset or null flag hides its view
     * (GONE).
     */
    private java.lang.Boolean mProductsVisible, mDiscountsVisible, mPaymentsVisible, mPaymentMethodsVisible, mVatVisible;

    public ReceiptBinding2(DataBindingComponent bindingComponent, View root) {
        // Thirty-six slots: slot 0 is the root constraint layout, and the rest feed the superclass
        // and the private views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ReceiptBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twenty-four views go to ReportBinding in its parameter order, which jumps across slots
        // (3, 8, 6, 21, ...); reordering these arguments would silently move views between fields
        // of the same type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[30]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[5]
            );
        // Each tagged view kept here has its tag cleared once it has been mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[11];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[12];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[13];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[14];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[15];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[16];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[17];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[19];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[20];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[7];
        this.mboundView20.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[9];
        this.mboundView5.setTag(null);
        // The nine superclass views that executeBindings updates also get their tags cleared.
        this.titleView.setTag(null);
        this.headerList.setTag(null);
        this.subtotalView.setTag(null);
        this.changeList.setTag(null);
        this.paymentMethodList.setTag(null);
        this.summaryView.setTag(null);
        this.statusView.setTag(null);
        this.footerView.setTag(null);
        this.kioskView.setTag(null);
        // Records this binding on root so the library can return it for that view later.
        setRootTag(root);
        // Invalidating last means the first rebind sees every view wired, while every variable is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids are the same property ids each setter passes to notifyPropertyChanged, for
        // example 49 for lineTitle.
        if (49 == variableId) {
            setLineTitle((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setProductsText((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setProductsLabel((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setLineQuantity((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setLineName((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setCompanyName((java.lang.String) variable);
        }
        else if (60 == variableId) {
            setProductsVisible((java.lang.Boolean) variable);
        }
        else if (33 == variableId) {
            setTotal((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setDiscountsVisible((java.lang.Boolean) variable);
        }
        else if (37 == variableId) {
            setLinePrice((java.lang.String) variable);
        }
        else if (38 == variableId) {
            setLineAmount((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setPaymentsVisible((java.lang.Boolean) variable);
        }
        else if (62 == variableId) {
            setPaymentMethodsVisible((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setDateInfoText((java.lang.String) variable);
        }
        else if (53 == variableId) {
            setPaymentMethodsText((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setVatLines((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setVatText((java.lang.String) variable);
        }
        else if (72 == variableId) {
            setTotalText((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setVatVisible((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setVatRate((java.lang.String) variable);
        }
        else if (78 == variableId) {
            setFooterText((java.lang.String) variable);
        }
        else {
            // Unknown ids leave every field and flag unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows this shape: store the value, set its own bit under the lock, notify
     * listeners of the property id, then request a rebind. There is no equality check, so setting
     * the same value again still sets the bit and requests a pass.
     */
    public void setLineTitle(@androidx.annotation.Nullable java.lang.String LineTitle) {
        this.mLineTitle = LineTitle;
        synchronized(this) {
            // Bit 0 is for lineTitle, and the bits rise in setter order up to bit 20 for
            // footerText, matching the masks in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setProductsText(@androidx.annotation.Nullable java.lang.String ProductsText) {
        this.mProductsText = ProductsText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setProductsLabel(@androidx.annotation.Nullable java.lang.String ProductsLabel) {
        this.mProductsLabel = ProductsLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setLineQuantity(@androidx.annotation.Nullable java.lang.String LineQuantity) {
        this.mLineQuantity = LineQuantity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setLineName(@androidx.annotation.Nullable java.lang.String LineName) {
        this.mLineName = LineName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setCompanyName(@androidx.annotation.Nullable java.lang.String CompanyName) {
        this.mCompanyName = CompanyName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setProductsVisible(@androidx.annotation.Nullable java.lang.Boolean ProductsVisible) {
        // Setting null here is the same as false: the products container becomes GONE on the next
        // pass.
        this.mProductsVisible = ProductsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setTotal(@androidx.annotation.Nullable java.lang.String Total) {
        this.mTotal = Total;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setDiscountsVisible(@androidx.annotation.Nullable java.lang.Boolean DiscountsVisible) {
        this.mDiscountsVisible = DiscountsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setLinePrice(@androidx.annotation.Nullable java.lang.String LinePrice) {
        this.mLinePrice = LinePrice;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setLineAmount(@androidx.annotation.Nullable java.lang.String LineAmount) {
        this.mLineAmount = LineAmount;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setPaymentsVisible(@androidx.annotation.Nullable java.lang.Boolean PaymentsVisible) {
        this.mPaymentsVisible = PaymentsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setPaymentMethodsVisible(@androidx.annotation.Nullable java.lang.Boolean PaymentMethodsVisible) {
        this.mPaymentMethodsVisible = PaymentMethodsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setDateInfoText(@androidx.annotation.Nullable java.lang.String DateInfoText) {
        this.mDateInfoText = DateInfoText;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPaymentMethodsText(@androidx.annotation.Nullable java.lang.String PaymentMethodsText) {
        this.mPaymentMethodsText = PaymentMethodsText;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setVatLines(@androidx.annotation.Nullable java.lang.String VatLines) {
        this.mVatLines = VatLines;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setVatText(@androidx.annotation.Nullable java.lang.String VatText) {
        this.mVatText = VatText;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setTotalText(@androidx.annotation.Nullable java.lang.String TotalText) {
        this.mTotalText = TotalText;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setVatVisible(@androidx.annotation.Nullable java.lang.Boolean VatVisible) {
        this.mVatVisible = VatVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setVatRate(@androidx.annotation.Nullable java.lang.String VatRate) {
        // Example: setVatRate("A") sets 0x80000. In the next pass only the mask 0x280000 matches,
        // so only mboundView16 is updated.
        this.mVatRate = VatRate;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setFooterText(@androidx.annotation.Nullable java.lang.String FooterText) {
        // Bit 20 is the highest variable bit; bit 21 is kept for invalidateAll.
        this.mFooterText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying then zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every update in this pass uses one set of values
        // even if a setter runs meanwhile.
        java.lang.String lineTitle = mLineTitle;
        java.lang.String productsText = mProductsText;
        java.lang.String productsLabel = mProductsLabel;
        java.lang.String footerText = mFooterText;
        java.lang.String lineQuantity = mLineQuantity;
        java.lang.String lineName = mLineName;
        java.lang.String companyName = mCompanyName;
        java.lang.Boolean productsVisible = mProductsVisible;
        java.lang.String totalText = mTotalText;
        java.lang.Boolean discountsVisible = mDiscountsVisible;
        java.lang.String linePrice = mLinePrice;
        java.lang.String lineAmount = mLineAmount;
        java.lang.Boolean paymentsVisible = mPaymentsVisible;
        java.lang.Boolean paymentMethodsVisible = mPaymentMethodsVisible;
        java.lang.String dateInfoText = mDateInfoText;
        java.lang.String paymentMethodsText = mPaymentMethodsText;
        java.lang.String vatLines = mVatLines;
        java.lang.String vatText = mVatText;
        java.lang.String total = mTotal;
        java.lang.Boolean vatVisible = mVatVisible;
        java.lang.String vatRate = mVatRate;

        // visibility values: 0 is View.VISIBLE, 8 is View.GONE
        long productsVisibleDirty = dirtyFlags & 0x200040L;
        // This constant is used only by the VAT branch; the other branches write 8 directly.
        int viewGone = 8;
        int productsVisibility;
        // Mask 0x200040 is productsVisible's bit 6 plus bit 21. The same mask guards the
        // setVisibility call below, so the 0 in the else branch never reaches a view.
        if (productsVisibleDirty != 0) {
            boolean productsShown = ViewDataBinding.safeUnbox(productsVisible);
            if (productsVisibleDirty != 0) {
                // The branch bits added here (28 or 29, and 22 to 31 in the blocks below) live
                // only in the local copy, above the variable range, so they never match the bit 0
                // to 21 checks.
                dirtyFlags |= productsShown ? 0x20000000L : 0x10000000L;
            }
            if (!productsShown) {
                productsVisibility = 8;
            } else {
                productsVisibility = 0;
            }
        } else {
            productsVisibility = 0;
        }
        // Same pattern with discountsVisible's bit 8; the result goes to headerList.
        long discountsVisibleDirty = dirtyFlags & 0x200100L;
        int discountsVisibility;
        if (discountsVisibleDirty != 0) {
            boolean discountsShown = ViewDataBinding.safeUnbox(discountsVisible);
            if (discountsVisibleDirty != 0) {
                dirtyFlags |= discountsShown ? 0x2000000L : 0x1000000L;
            }
            if (!discountsShown) {
                discountsVisibility = 8;
            } else {
                discountsVisibility = 0;
            }
        } else {
            discountsVisibility = 0;
        }
        // paymentsVisible, bit 11, drives changeList.
        long paymentsVisibleDirty = dirtyFlags & 0x200800L;
        int paymentsVisibility;
        if (paymentsVisibleDirty != 0) {
            boolean paymentsShown = ViewDataBinding.safeUnbox(paymentsVisible);
            if (paymentsVisibleDirty != 0) {
                dirtyFlags |= paymentsShown ? 0x80000000L : 0x40000000L;
            }
            if (!paymentsShown) {
                paymentsVisibility = 8;
            } else {
                paymentsVisibility = 0;
            }
        } else {
            paymentsVisibility = 0;
        }
        // paymentMethodsVisible, bit 12, drives footerView's visibility, while footerView's text
        // comes from vatLines.
        long paymentMethodsVisibleDirty = dirtyFlags & 0x201000L;
        int paymentMethodsVisibility;
        if (paymentMethodsVisibleDirty != 0) {
            boolean paymentMethodsShown = ViewDataBinding.safeUnbox(paymentMethodsVisible);
            if (paymentMethodsVisibleDirty != 0) {
                dirtyFlags |= paymentMethodsShown ? 0x8000000L : 0x4000000L;
            }
            if (!paymentMethodsShown) {
                paymentMethodsVisibility = 8;
            } else {
                paymentMethodsVisibility = 0;
            }
        } else {
            paymentMethodsVisibility = 0;
        }
        // vatVisible, bit 18, drives paymentMethodList. For example, setVatVisible(false) gives
        // flags 0x40000, vatShown false and vatVisibility 8, so the list is GONE.
        long vatVisibleDirty = dirtyFlags & 0x240000L;
        int vatVisibility;
        if (vatVisibleDirty != 0) {
            boolean vatShown = ViewDataBinding.safeUnbox(vatVisible);
            if (vatVisibleDirty != 0) {
                dirtyFlags |= vatShown ? 0x800000L : 0x400000L;
            }
            // This ternary gives the same result as the if/else blocks above: shown gives 0,
            // hidden gives 8.
            vatVisibility = vatShown ? 0 : viewGone;
        } else {
            vatVisibility = 0;
        }
        // These masks are kept in locals for two text views below: vatRate bit 19 and footerText
        // bit 20, each combined with bit 21.
        long vatRateDirty = dirtyFlags & 0x280000L;
        long footerTextDirty = dirtyFlags & 0x300000L;
        // Each text view updates when its variable's bit or bit 21 is set. For example, after
        // setProductsText only 0x200002 matches among the text masks, so only mboundView1 is
        // rewritten.
        if ((dirtyFlags & 0x200002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, productsText);
        }
        if ((dirtyFlags & 0x200010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, lineName);
        }
        if ((dirtyFlags & 0x200001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, lineTitle);
        }
        if ((dirtyFlags & 0x200400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, lineAmount);
        }
        if ((dirtyFlags & 0x200004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, productsLabel);
        }
        if ((dirtyFlags & 0x200008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, lineQuantity);
        }
        if (vatRateDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, vatRate);
        }
        if ((dirtyFlags & 0x200080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, total);
        }
        if ((dirtyFlags & 0x200040L) != 0) {
            // mboundView19, a LinearLayoutCompat, is the only private view whose visibility is
            // bound.
            this.mboundView19.setVisibility(productsVisibility);
        }
        if ((dirtyFlags & 0x220000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView20, totalText);
        }
        if ((dirtyFlags & 0x202000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, dateInfoText);
        }
        if ((dirtyFlags & 0x200020L) != 0) {
            // From here the targets are superclass views: titleView gets companyName, subtotalView
            // vatText, summaryView linePrice, statusView paymentMethodsText and kioskView
            // footerText.
            TextViewBindingAdapter.setText(this.titleView, companyName);
        }
        if ((dirtyFlags & 0x200100L) != 0) {
            this.headerList.setVisibility(discountsVisibility);
        }
        if ((dirtyFlags & 0x210000L) != 0) {
            TextViewBindingAdapter.setText(this.subtotalView, vatText);
        }
        if ((dirtyFlags & 0x200800L) != 0) {
            this.changeList.setVisibility(paymentsVisibility);
        }
        if ((dirtyFlags & 0x240000L) != 0) {
            this.paymentMethodList.setVisibility(vatVisibility);
        }
        if ((dirtyFlags & 0x200200L) != 0) {
            TextViewBindingAdapter.setText(this.summaryView, linePrice);
        }
        if ((dirtyFlags & 0x204000L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, paymentMethodsText);
        }
        // footerView is written twice in a full pass: its text from vatLines (bit 15), then its
        // visibility from paymentMethodsVisible (bit 12). Either bit alone updates only its own
        // property.
        if ((dirtyFlags & 0x208000L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, vatLines);
        }
        if ((dirtyFlags & 0x201000L) != 0) {
            this.footerView.setVisibility(paymentMethodsVisibility);
        }
        if (footerTextDirty != 0) {
            // The pass ends here; because mDirtyFlags was zeroed at the start, hasPendingBindings
            // stays false unless a setter ran meanwhile.
            TextViewBindingAdapter.setText(this.kioskView, footerText);
        }
    }
    // bits 0-20 track the variables, bit 21 marks a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
