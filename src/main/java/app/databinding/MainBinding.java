/*
 * Declares the main screen's binding surface: public final references to its buttons, texts,
 * layouts, drawer, pager and progress views, plus two variables, a PosViewModel and a
 * DrawerHandler, that subclasses bind through setViewModel and setPresenter. The protected
 * constructor takes every view in one fixed order, passes the binding component, root and
 * observed-object count to ViewDataBinding, and stores each view in its field. Nothing here reads
 * the variables or updates views; that work, and any observation of the view model, belongs to the
 * concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageButton menuButton;
    public final android.widget.TextView statusText;
    public final android.widget.ImageButton helpButton;
    public final android.widget.FrameLayout overlayContainer;
    public final android.widget.ImageButton closeButton;
    public final androidx.constraintlayout.widget.ConstraintLayout topBar;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    public final View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout sideMenuLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final android.widget.ImageButton sendButton;
    public final android.widget.ImageButton scanButton;
    public final fi.synemex.solmioqs.utils.PagerContainer pagerContainer;
    public final android.widget.TextView emptyText;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final androidx.constraintlayout.widget.ConstraintLayout listLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout historyLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout paymentLayout;
    public final android.widget.FrameLayout progressContainer;
    public final android.widget.ProgressBar loadingBar;
    /**
     * toolbarLayout is the binding of an included layout rather than a view, so the views inside
     * it are reached through that binding's own fields.
     */
    public final ComposeContainerBinding toolbarLayout;
    public final android.widget.ImageButton addButton;
    public final androidx.constraintlayout.widget.ConstraintLayout orderLayout;
    public final android.widget.ImageButton deleteButton;
    public final android.widget.ImageButton editButton;
    public final androidx.constraintlayout.widget.ConstraintLayout summaryLayout;
    public final android.widget.ImageButton refreshButton;
    public final android.widget.ImageButton filterButton;
    public final android.widget.TextView totalText;
    public final android.widget.ImageButton printButton;
    public final android.widget.ImageButton saveButton;
    public final android.widget.ImageButton shareButton;
    /**
     * Three LinearLayouts told apart only by position; which view each one holds is fixed by the
     * order the subclass passes them in.
     */
    public final android.widget.LinearLayout firstLinearLayout;
    public final android.widget.LinearLayout secondLinearLayout;
    public final android.widget.LinearLayout thirdLinearLayout;

    // variables
    protected fi.synemex.solmioqs.viewmodels.PosViewModel viewModel;
    /**
     * Both variables are protected and change only through the abstract setters, so the subclass
     * decides how a new value is observed and when the views are refreshed.
     */
    protected fi.synemex.solmioqs.viewmodels.DrawerHandler presenter;


    /**
     * Arguments must arrive in exactly this order; many share a type, such as the ImageButtons,
     * TextViews and ConstraintLayouts, so a swapped pair raises no error and silently binds the
     * wrong views.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageButton menuButton
        , android.widget.TextView statusText
        , android.widget.ImageButton helpButton
        , android.widget.FrameLayout overlayContainer
        , android.widget.ImageButton closeButton
        , androidx.constraintlayout.widget.ConstraintLayout topBar
        , androidx.constraintlayout.widget.ConstraintLayout bottomBar
        , View divider
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , androidx.constraintlayout.widget.ConstraintLayout sideMenuLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , android.widget.ImageButton sendButton
        , android.widget.ImageButton scanButton
        , fi.synemex.solmioqs.utils.PagerContainer pagerContainer
        , android.widget.TextView emptyText
        , androidx.viewpager.widget.ViewPager viewPager
        , androidx.constraintlayout.widget.ConstraintLayout listLayout
        , androidx.constraintlayout.widget.ConstraintLayout historyLayout
        , androidx.constraintlayout.widget.ConstraintLayout paymentLayout
        , android.widget.FrameLayout progressContainer
        , android.widget.ProgressBar loadingBar
        , ComposeContainerBinding toolbarLayout
        , android.widget.ImageButton addButton
        , androidx.constraintlayout.widget.ConstraintLayout orderLayout
        , android.widget.ImageButton deleteButton
        , android.widget.ImageButton editButton
        , androidx.constraintlayout.widget.ConstraintLayout summaryLayout
        , android.widget.ImageButton refreshButton
        , android.widget.ImageButton filterButton
        , android.widget.TextView totalText
        , android.widget.ImageButton printButton
        , android.widget.ImageButton saveButton
        , android.widget.ImageButton shareButton
        , android.widget.LinearLayout firstLinearLayout
        , android.widget.LinearLayout secondLinearLayout
        , android.widget.LinearLayout thirdLinearLayout
    ) {
        // _localFieldCount sizes the superclass's table of observed objects; a subclass must pass
        // a count covering every registration slot it later uses.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here and is final, so a binding never points at a different
        // view afterwards.
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.menuButton = menuButton;
        this.statusText = statusText;
        this.helpButton = helpButton;
        this.overlayContainer = overlayContainer;
        this.closeButton = closeButton;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.sideMenuLayout = sideMenuLayout;
        this.footerLayout = footerLayout;
        this.sendButton = sendButton;
        this.scanButton = scanButton;
        this.pagerContainer = pagerContainer;
        this.emptyText = emptyText;
        this.viewPager = viewPager;
        this.listLayout = listLayout;
        this.historyLayout = historyLayout;
        this.paymentLayout = paymentLayout;
        this.progressContainer = progressContainer;
        this.loadingBar = loadingBar;
        this.toolbarLayout = toolbarLayout;
        this.addButton = addButton;
        this.orderLayout = orderLayout;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.summaryLayout = summaryLayout;
        this.refreshButton = refreshButton;
        this.filterButton = filterButton;
        this.totalText = totalText;
        this.printButton = printButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
    }

    /**
     * A concrete subclass stores the model, registers it for observation if it needs change
     * notices, marks its dirty bits and schedules a rebind, as the other bindings in this package
     * do.
     */
    public abstract void setViewModel(fi.synemex.solmioqs.viewmodels.PosViewModel viewModel);

    /**
     * Sets the DrawerHandler variable; like setViewModel, it leaves storing, observing and
     * refreshing to the subclass.
     */
    public abstract void setPresenter(fi.synemex.solmioqs.viewmodels.DrawerHandler presenter);

}
