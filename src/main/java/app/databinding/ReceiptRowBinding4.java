/*
 * Binds one receipt row layout to a RowModel and a Locale, showing the row's value, its quantity
 * and their product as a total with two decimals. The setters set dirty bits (0x1 row, 0x2 locale,
 * 0x4 full refresh) and request a rebind. executeBindings takes and clears the bits under the
 * object lock and updates only the texts that depend on what changed. The layout observes no
 * fields, so only the two setters or invalidateAll trigger updates.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;
import fi.solmiokassa.restaurant.R;

import java.math.BigDecimal;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class ReceiptRowBinding4 extends RowBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 10 are found by view id; the root and the three bound text views in slots 0 to 3
    // are found by binding tags.
    sViewsWithIds.put(R.id.receipt_custom_plus_sign, 4);
    sViewsWithIds.put(R.id.receipt_custom_equal_sign, 5);
    sViewsWithIds.put(R.id.receipt_button_remove_row, 6);
    sViewsWithIds.put(R.id.guideline_vertical_30pros, 7);
    sViewsWithIds.put(R.id.guideline_vertical_35pros, 8);
    sViewsWithIds.put(R.id.guideline_vertical_65pros, 9);
    sViewsWithIds.put(R.id.guideline_vertical_70pros, 10);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set so the row counts as pending before its first bind.
   */
  private long mDirtyFlags = -1L;

  public ReceiptRowBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ReceiptRowBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0, (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (Guideline) bindings[10], (ImageButton) bindings[6], (AutofitTextView) bindings[5], (AutofitTextView) bindings[4], (AutofitTextView) bindings[1], (AutofitTextView) bindings[2], (AutofitTextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueView.setTag(null);
    this.amountView.setTag(null);
    this.totalView.setTag(null);
    // Tags the root with this binding so the binding can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 52 and 27 are the generated ids for row and locale; any other id returns false.
    if (52 == variableId) {
      setRow((RowModel) variable);
    }
    else if (27 == variableId) {
      setLocale((Locale) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRow(RowModel row) {
    this.row = row;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setLocale(Locale locale) {
    this.locale = locale;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final RowModel row = this.row;
    final Locale locale = this.locale;
    Object row_quantity = null;
    Object row_value = null;
    BigDecimal row_quantity_multiply_row_value = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if(row != null) {
            // read row.value
            row_value = row.value;
            // read row.quantity
            row_quantity = row.quantity;
        }


    }
    if ((dirtyFlags & 0x7L) != 0) {

            // The casts require both fields to be BigDecimal; when quantity is null the product,
            // and so the total input, stays null. For example, quantity 2 and value 3.50 give
            // 7.00.
            row_quantity_multiply_row_value = row_quantity != null ? ((BigDecimal)row_quantity).multiply((BigDecimal)row_value) : null;
    }
    java.lang.String androidMDatabindingTodoTNullableLocaleFormatLocalePrice2f = null;
    java.lang.String StringValueOfRow_value = null;
    java.lang.String StringValueOfRow_quantity = null;
    // The total depends on both row and locale, so any set bit recomputes it; with a German locale
    // 7.00 prints as 7,00, and a null locale applies no localization.
    if ((dirtyFlags & 0x7L) != 0) {



                // read String.format(locale, "%.2f", row.quantity.multiply(row.value))
                androidMDatabindingTodoTNullableLocaleFormatLocalePrice2f = String.format(locale, "%.2f", row_quantity_multiply_row_value);
    }
    // The value and quantity texts do not depend on the locale, so a locale-only change (bit 0x2)
    // skips them; String.valueOf prints a missing value as the text null.
    if ((dirtyFlags & 0x5L) != 0) {



                // read String.valueOf(row.value)
                StringValueOfRow_value = String.valueOf(row_value);
                // read String.valueOf(row.quantity)
                StringValueOfRow_quantity = String.valueOf(row_quantity);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.valueView, StringValueOfRow_value);
            TextViewBindingAdapter.setText(this.amountView, StringValueOfRow_quantity);
    }
    if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.totalView, androidMDatabindingTodoTNullableLocaleFormatLocalePrice2f);
    }
  }
}
