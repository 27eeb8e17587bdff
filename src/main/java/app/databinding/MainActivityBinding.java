/*
 * Declares the abstract base for a main-activity layout binding. It extends ViewDataBinding and
 * holds public final references to the layout's panels, drawer, pager, text views, progress bar
 * and menu button, plus the binding of an included toolbar layout. The constructor forwards the
 * binding component, root and local field count to ViewDataBinding and then stores each view once,
 * so the references never change. mViewModel is protected so that subclasses can read and set the
 * PosViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import fi.synemex.solmioqs.utils.PagerContainer;
import fi.synemex.solmioqs.viewmodels.PosViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  /**
   * Stays null until a subclass assigns it; nothing in this class reads it.
   */
  protected PosViewModel mViewModel;

  public final TextView title;

  public final TextView subtitle;

  public final FrameLayout content;

  public final ConstraintLayout leftPanel;

  public final ConstraintLayout rightPanel;

  public final View drawerShadow;

  public final ConstraintLayout drawerContent;

  public final DrawerLayout drawerLayout;

  public final ConstraintLayout topPanel;

  public final ConstraintLayout bottomPanel;

  public final PagerContainer pagerContainer;

  public final TextView pageTitle;

  public final ViewPager viewPager;

  public final ConstraintLayout navPanel;

  public final ConstraintLayout actionPanel;

  public final ConstraintLayout footerPanel;

  public final FrameLayout overlayFrame;

  public final ProgressBar progressBar;

  /**
   * Holds the binding object of an included layout, not a view; the included layout's views are
   * reached through it.
   */
  public final ComposeContainerBinding toolbarBinding;

  public final ConstraintLayout contentPanel;

  public final ConstraintLayout headerPanel;

  public final TextView headerText;

  public final ImageButton menuButton;

  public final LinearLayout infoLayout;

  /**
   * The arguments are stored as given, with no null checks, so a null passed for a view stays null
   * in its field.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView title, TextView subtitle, FrameLayout content,
                                ConstraintLayout leftPanel, ConstraintLayout rightPanel,
                                View drawerShadow, ConstraintLayout drawerContent,
                                DrawerLayout drawerLayout, ConstraintLayout topPanel,
                                ConstraintLayout bottomPanel, PagerContainer pagerContainer,
                                TextView pageTitle, ViewPager viewPager,
                                ConstraintLayout navPanel, ConstraintLayout actionPanel,
                                ConstraintLayout footerPanel, FrameLayout overlayFrame,
                                ProgressBar progressBar, ComposeContainerBinding toolbarBinding,
                                ConstraintLayout contentPanel, ConstraintLayout headerPanel,
                                TextView headerText, ImageButton menuButton,
                                LinearLayout infoLayout) {
    // Runs first, as Java requires; _localFieldCount sets how many observed fields a subclass can
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.drawerShadow = drawerShadow;
    this.drawerContent = drawerContent;
    this.drawerLayout = drawerLayout;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.pagerContainer = pagerContainer;
    this.pageTitle = pageTitle;
    this.viewPager = viewPager;
    this.navPanel = navPanel;
    this.actionPanel = actionPanel;
    this.footerPanel = footerPanel;
    this.overlayFrame = overlayFrame;
    this.progressBar = progressBar;
    this.toolbarBinding = toolbarBinding;
    this.contentPanel = contentPanel;
    this.headerPanel = headerPanel;
    this.headerText = headerText;
    this.menuButton = menuButton;
    this.infoLayout = infoLayout;
  }
}
