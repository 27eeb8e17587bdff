/*
 * Holds direct references to the views of a pager screen and to a nested toolbar binding, so
 * callers reach each view without a lookup. Every reference arrives through the constructor and is
 * kept in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import fi.synemex.solmioqs.utils.PagerContainer;
import fi.synemex.solmioqs.viewmodels.PosViewModel;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  public final TextView titleView;

  public final FrameLayout contentFrame;

  public final ConstraintLayout rootLayout;

  public final LinearLayout bodyLayout;

  public final DrawerLayout drawerLayout;

  public final PagerContainer pagerContainer;

  public final FrameLayout overlayFrame;

  public final TextView subtitleView;

  public final ViewPager viewPager;

  public final FrameLayout footerFrame;

  public final ComposeContainerBinding toolbarBinding;

  /**
   * The bound view model. This class only declares it; subclasses set and read it.
   */
  protected PosViewModel mViewModel;

  /**
   * Hands the binding component, root view and observed-field count to ViewDataBinding, then
   * stores each view exactly as given. No null check is made, so a null argument leaves that field
   * null.
   */
  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, FrameLayout contentFrame, ConstraintLayout rootLayout,
      LinearLayout bodyLayout, DrawerLayout drawerLayout, PagerContainer pagerContainer,
      FrameLayout overlayFrame, TextView subtitleView, ViewPager viewPager,
      FrameLayout footerFrame, ComposeContainerBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.bodyLayout = bodyLayout;
    this.drawerLayout = drawerLayout;
    this.pagerContainer = pagerContainer;
    this.overlayFrame = overlayFrame;
    this.subtitleView = subtitleView;
    this.viewPager = viewPager;
    this.footerFrame = footerFrame;
    this.toolbarBinding = toolbarBinding;
  }
}
