/*
 * Binds the login layout without any variables or observables. The public constructor maps eleven
 * views by id, and the private one passes ten of them to PaymentInputBinding while keeping the
 * root layout. Because nothing is observed, the dirty flags only show whether a pass is pending.
 * invalidateAll sets them, executeBindings clears them, and setVariable and onFieldChange change
 * no state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.utils.SoftEditText;
import fi.solmiokassa.restaurant.R;

public class LoginBinding extends PaymentInputBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.login_logo, 1);
    sViewsWithIds.put(R.id.login_username, 2);
    sViewsWithIds.put(R.id.login_password, 3);
    sViewsWithIds.put(R.id.login_welcome_text, 4);
    sViewsWithIds.put(R.id.login_button, 5);
    sViewsWithIds.put(R.id.login_error_text, 6);
    sViewsWithIds.put(R.id.fragment_test_container, 7);
    sViewsWithIds.put(R.id.login_loading_container, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.login_version_text, 10);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    // 11 is the array size: slot 0 is the root and slots 1 to 10 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because this layout observes nothing. The slot casts follow
    // PaymentInputBinding's parameter order.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[7], (Button) bindings[5],
        (TextView) bindings[6], (ConstraintLayout) bindings[8], (ImageView) bindings[1],
        (SoftEditText) bindings[3], (SoftEditText) bindings[2], (TextView) bindings[10],
        (TextView) bindings[4], (ProgressBar) bindings[9]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 1 only marks a pass as pending, so hasPendingBindings reports true until executeBindings
        // runs.
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id without storing anything, so every variable appears accepted.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so a pass only clears the pending mark.
        mDirtyFlags = 0;
    }
  }
}
