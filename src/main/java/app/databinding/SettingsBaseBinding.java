/*
 * Abstract base that stores the settings screen's two ConstraintLayouts, its fragment container
 * and its toolbar in public final fields. The constructor sets each one once from the views a
 * subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final androidx.fragment.app.FragmentContainerView preferencesFragment;
    public final Toolbar toolbar;

  /**
   * contentLayout and footerLayout share a type, so only their position tells them apart. Swapping
   * them in a subclass call compiles but stores the wrong layout.
   */
  protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.constraintlayout.widget.ConstraintLayout footerLayout,
      androidx.fragment.app.FragmentContainerView preferencesFragment,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.preferencesFragment = preferencesFragment;
    this.toolbar = toolbar;
  }

}
