/*
 * Shows one product grid page as a title bar, an optional column of subpage tabs and a ViewPager2
 * holding one ProductGridSubPageFragment per subpage. The page arrives as a Parceler-wrapped
 * argument and becomes a fragment-scoped GridPageViewModel in onCreate. onViewCreated then calls
 * populatePager to turn it into per-subpage item lists; that call needs the binding, so it comes
 * last. Grid events from subpages are forwarded to the host activity, and link taps go to the
 * parent fragment. Taps on the title bar and tabs, and page swipes, drive tab highlighting and
 * post events to the activity-scoped DrawerHandler.
 */
package fi.synemex.solmioqs.fragments.product_grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import adapters.SubpageTabAdapter;

import app.callbacks.StringAction;
import app.databinding.MainPagerBinding;
import app.fragments.InjectedFragment;
import app.receipt.UiHelper;
import app.transaction.TransactionManager;

import fi.synemex.solmioqs.viewmodels.DrawerHandler;
import fi.synemex.solmioqs.viewmodels.GridItemViewModel;
import fi.synemex.solmioqs.viewmodels.GridPageViewModel;
import fi.synemex.solmioqs.viewmodels.GridPageViewModelFactory;

import fi.synemex.solmioqs.fragments.ProductMatrixFragment;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.product_grid.GridItemDiscountModel;
import fi.synemex.solmioqs.models.product_grid.GridItemLinkModel;
import fi.synemex.solmioqs.models.product_grid.GridItemModel;
import fi.synemex.solmioqs.models.product_grid.GridItemPercentageDiscountModel;
import fi.synemex.solmioqs.models.product_grid.GridPageModel;
import fi.synemex.solmioqs.models.product_grid.GridSubPageModel;
import fi.solmiokassa.restaurant.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import org.parceler.Parcels;

import events.ObservableEvent;

/**
 * Implements the subpage grid listener only to pass each call on to the activity-level listener.
 * It also serves as the tab adapter's selection callback and as a StringAction that is added to
 * the transaction manager's listeners while resumed.
 */
public class ProductGridPagerFragment2 extends InjectedFragment implements ProductGridSubPageFragment.ProductGridListener, SubpageTabAdapter.SubpageSelectListener, StringAction{


    ///
    /// Fields
    ///

    private ProductGridSubPageFragment.ProductGridListener subPageListener;
    /**
     * Parent fragment that turns link taps into page selection; set in onAttach and cleared in
     * onDetach.
     */
    private OnLinkInteractionListener linkListener;
    // region Dependencies
    TransactionManager eventRegistry;
    // endregion Dependencies

    private GridPageViewModel pageViewModel;
    /**
     * Activity-scoped, so it is shared with every fragment that asks the same activity's
     * ViewModelProvider for DrawerHandler; increment and reset events are posted to it and
     * navigationVisibility is observed from it.
     */
    private DrawerHandler mainViewModel;

    /**
     * Null when the fragment had no context in onCreate; every vibrate call checks for that.
     */
    private Vibrator vibrator;

    private MainPagerBinding binding;

    /**
     * Set only by populatePager; scrollToFirstPage reads this field, while onSubpageSelected goes
     * through binding.pager directly.
     */
    private ViewPager2 pager;

    /**
     * Built in onViewCreated even for a single subpage, though it is attached to the tab list only
     * when there are two or more; updateTabHighlight loops over its item count.
     */
    private SubpageTabAdapter tabAdapter;

    /**
     * Copy of the page's subpage models taken in onCreate for the tab adapter; it stays empty when
     * no page argument was given.
     */
    private List subPages;

    /**
     * The same instance is posted on every increment tap, so observers always receive this one
     * object rather than a fresh event.
     */
    private final ObservableEvent incrementSignal = new ObservableEvent(null);

    /**
     * Likewise reused for every reset, whether it comes from the logo or from onItemSelected.
     */
    private final ObservableEvent resetSignal = new ObservableEvent(null);

    /**
     * Builds a map from subpage position to that subpage's GridItemViewModel list and hands it to
     * GridPageAdapter, which creates one subpage fragment per key; for example, three subpages
     * give keys 0, 1 and 2.
     */
    private void populatePager(GridPageViewModel pageViewModel) {

        // A missing view model means no page argument reached onCreate, and the pager is left
        // without an adapter.
        if (pageViewModel == null) {
            Logger.warn("ProductGridPagerFragment", "pageViewModel is null. Unable to fill the page");
            return;
        }

        List<GridSubPageModel> subpages = pageViewModel.getSubPages();

        // Returns before pager is assigned, so the field stays null in this case.
        if (subpages == null)
            return;

        // Keys run contiguously from 0, matching the adapter positions that createFragment looks
        // up.
        Dictionary<Integer, List> gridItems = new Hashtable<>();

        for (int i=0;i<subpages.size();i++) {
            List<GridItemViewModel> items = new ArrayList<>();
            for (GridItemModel model : subpages.get(i).getGridItems()) {
                items.add(new GridItemViewModel(model));
            }
            gridItems.put(i, items);
        }

        pager = binding.pager;
        GridPageAdapter pageAdapter = new GridPageAdapter(this, gridItems);
        pager.setAdapter(pageAdapter);
        pager.setOffscreenPageLimit(100);  // Retain off-screen pages.
    }

    /**
     * Called with each navigationVisibility value; level 0 hides the button and any positive
     * level, such as 1, shows it.
     */
    private void updateNavigationVisibility(Integer level) {
        // INVISIBLE rather than GONE keeps the button's space in the title bar, so the layout does
        // not shift when the level changes. The button's word follows it.
        binding.resizeButton.setVisibility((level > 0) ? View.VISIBLE : View.INVISIBLE);
        binding.getRoot().findViewById(R.id.product_grid_back_label).setVisibility(binding.resizeButton.getVisibility());
    }

    /**
     * Vibrates for 75 ms even when there is no DrawerHandler to notify; postValue delivers the
     * event on the main thread.
     */
    private void onIncrementClicked(View view) {
        if (vibrator != null) {
            vibrator.vibrate(75);
        }

        if (mainViewModel != null)
            mainViewModel.incrementEvent.postValue(incrementSignal);
    }

    /**
     * Unlike the increment tap, everything here depends on the DrawerHandler being present,
     * vibration included. The pager jumps to the first subpage before the reset is posted.
     */
    private void onResetClicked(View view) {
        if (mainViewModel != null) {
            scrollToFirstPage();
            mainViewModel.resetEvent.postValue(resetSignal);

            if (vibrator != null) {
                vibrator.vibrate(75);
            }
        }
    }

    ///
    /// Listeners, adapters and public fragment methods
    ///

    public static ProductGridPagerFragment2 newInstance(GridPageModel page) {

        // The page travels as a Parceler-wrapped parcelable under arg_page, which onCreate
        // unwraps; keeping it in the arguments lets it survive fragment recreation.
        ProductGridPagerFragment2 fragment = new ProductGridPagerFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg_page", Parcels.wrap(page));
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Jumps without animation. The highlight is set directly because the page-change callback
     * exists only with two or more subpages, and it does not fire when the pager is already on
     * page 0.
     */
    private void scrollToFirstPage() {
        pager.setCurrentItem(0, false);
        updateTabHighlight(0);
    }

    /**
     * Each forwarding method passes the call to the host activity's listener and silently drops it
     * once onDetach has cleared that listener.
     */
    @Override
    public void applyTextDiscount(String discountTitle, float discountAmount) {
        if (subPageListener != null) {
            subPageListener.applyTextDiscount(discountTitle, discountAmount);
        }
    }

    @Override
    public void addBundle(List products) {
        if (subPageListener != null) {
            subPageListener.addBundle(products);
        }
    }

    @Override
    public void applyDiscount(GridItemDiscountModel itemDiscountModel) {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.applyDiscount(itemDiscountModel);
        }
    }



    @Override
    public void onCustomLongClicked() {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.onCustomLongClicked();
        }
    }

    @Override
    public void onProductLongClicked(ProductModel model) {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.onProductLongClicked(model);
        }
    }

    @Override
    public void onSettingsClicked() {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.onSettingsClicked();
        }
    }

    @Override
    public void onCustomClicked() {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.onCustomClicked();
        }
    }

    @Override
    public void onProductClicked(ProductModel product) {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.onProductClicked(product);
        }
    }

    @Override
    public void onItemSelected(String item) {
        // The item text is ignored; the effect matches a logo tap without the vibration.
        if (mainViewModel != null) {
            scrollToFirstPage();
            mainViewModel.resetEvent.postValue(resetSignal);
        }
    }

    @Override
    public void openLink(GridItemLinkModel link) {

        // Links without a target page are ignored; otherwise the parent fragment receives the
        // target page's index and does the switching.
        GridPageModel page = link.getGridPageModel();
        if (page == null) {
            return;
        }

        // Delegate selection
        linkListener.selectPage(page.getPageIndex());
    }

    @Override
    public void applyPercentageText(String discountTitle, float discountAmount) {
        if (subPageListener != null) {
            subPageListener.applyPercentageText(discountTitle, discountAmount);
        }
    }

    /**
     * Resets every tab that currently has a bound view holder to light grey, then paints the
     * selected one warm grey; tabs scrolled out of view have no holder and are skipped. mutate()
     * gives each background its own state, so recolouring one tab does not recolour others sharing
     * the drawable. Tab backgrounds must be GradientDrawables, or the cast throws.
     */
    public void updateTabHighlight(int selectedIndex) {
        for (int i = 0; i < tabAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder vh = binding.tabs.findViewHolderForAdapterPosition(i);
            if (vh != null) {
                ((GradientDrawable)vh.itemView.getBackground().mutate()).setColor(getResources().getColor(R.color.solmioGreyLight));
            }
        }

        RecyclerView.ViewHolder vh = binding.tabs.findViewHolderForAdapterPosition(selectedIndex);
        if (vh != null) {
            ((GradientDrawable)vh.itemView.getBackground().mutate()).setColor(getResources().getColor(R.color.warm_grey));
        }
    }

    @Override
    public void onSubpageSelected(GridSubPageModel page) {
        // getPageId serves as both tab position and pager index, so a subpage's id must equal its
        // position; for example, the third subpage needs id 2.
        updateTabHighlight(page.getPageId());

        // When the tabs are shown and the position changes, the smooth scroll also fires
        // onPageSelected, which highlights the same tab again.
        binding.pager.setCurrentItem(page.getPageId(), true);
    }

    @Override
    public void applyPercentageDiscount(GridItemPercentageDiscountModel gridItemPercentageDiscountModel) {
        // Bubble up
        if (subPageListener != null) {
            subPageListener.applyPercentageDiscount(gridItemPercentageDiscountModel);
        }
    }

    ///
    /// Interfaces
    ///

    public interface OnLinkInteractionListener {
        void selectPage(int pageNum);
    }

    /**
     * Built with this fragment as owner, so the FragmentStateAdapter keeps the subpage fragments
     * in this fragment's child fragment manager and ties them to its lifecycle.
     */
    private class GridPageAdapter extends FragmentStateAdapter {

        private Dictionary pageItems;

        public GridPageAdapter(Fragment fragment, Dictionary<Integer, List> pageItems) {
            super(fragment);
            this.pageItems = pageItems;
        }

        @Override
        public Fragment createFragment(int fragIndex) {
            // The position maps straight to the dictionary key that populatePager wrote.
            return ProductGridSubPageFragment.newInstance((List)pageItems.get(fragIndex));
        }

        @Override
        public int getItemCount() {
            return pageItems.size();
        }
    }

    ///
    /// Lifecycle methods
    ///

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host context becomes the listener for all forwarded grid events; a context that
        // fails the check throws.
        if (context instanceof ProductMatrixFragment.OnProductMatrixListener) {
            subPageListener = (ProductGridSubPageFragment.ProductGridListener)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }

        // The parent fragment must handle link selection. With no parent fragment the check also
        // fails and throws, since null is never an instance of anything.
        Fragment parent = getParentFragment();

        if (parent instanceof OnLinkInteractionListener) {
            linkListener = (OnLinkInteractionListener)parent;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLinkInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        if (context != null)
            this.vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        // Inject dependencies
        fragmentComponent().inject(this);

        mainViewModel = new ViewModelProvider(requireActivity()).get(DrawerHandler.class);

        subPages = new ArrayList<GridSubPageModel>();

        // Get arguments
        GridPageModel page = null;
        if (getArguments() != null) {
            page = (GridPageModel)Parcels.unwrap(getArguments().getParcelable("arg_page"));
        }

        // Initialize view model
        if (page != null) {
            // The factory hands the page to the view model; when the fragment is recreated, the
            // provider returns the existing GridPageViewModel instead of calling the factory
            // again.
            GridPageViewModelFactory pageViewModelFactory = new GridPageViewModelFactory(page);
            pageViewModel = new ViewModelProvider(this, pageViewModelFactory).get(GridPageViewModel.class);

            subPages.addAll(page.getSubPages());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_grid_page, container, false);

        // Set the view model for reactive updates and event listeners
        binding.setPagerState(mainViewModel);
        binding.setFragment(this);

        // Get UI from the view model
        if (pageViewModel != null && pageViewModel.getPage() != null) {
            // Set page title
            binding.titleView.setText(pageViewModel.getPage().getName());

            // Style title bar based on brightness
            int pageColor = pageViewModel.getPage().getBackgroundColor();
            // On a dark page colour the title text, the resize button background and the logo are
            // all tinted white; on a light one only the title text changes, to dark grey.
            boolean darkTitle = UiHelper.isDarkColor(pageColor);

            if (darkTitle) {
                binding.titleView.setTextColor(Color.WHITE);

                binding.resizeButton.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                binding.logoView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            } else {
                binding.titleView.setTextColor(getResources().getColor(R.color.solmioGreyDark));
            }


        }

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not keep a stale one.
        mainViewModel.navigationVisibility.observe(getViewLifecycleOwner(), level -> updateNavigationVisibility((Integer) level));

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After this the forwarding methods become no-ops instead of calling a detached host.
        subPageListener = null;
        linkListener = null;
    }



    @Override
    public void onPause() {
        super.onPause();

        // The fragment stays registered with the transaction manager only while resumed; onResume
        // adds it back.
        eventRegistry.getListeners().remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventRegistry.getListeners().add(this);
    }


    ///
    ///
    /// View setup and event handling
    ///
    ///


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabAdapter = new SubpageTabAdapter(subPages, this, getContext());

        // Tabs appear only for two or more subpages, listed vertically, which is
        // LinearLayoutManager's default orientation.
        if (subPages.size() > 1) {
            binding.tabs.setVisibility(View.VISIBLE);
            LinearLayoutManager tabLayout = new LinearLayoutManager(getContext());
            binding.tabs.setLayoutManager(tabLayout);
            binding.tabs.setAdapter(tabAdapter);

            // Keeps the tab highlight in step with swipes as well as with programmatic page
            // changes.
            binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    updateTabHighlight(position);
                }
            });

        } else {
            binding.tabs.setVisibility(View.GONE);
        }

        binding.resizeButton.setOnClickListener(this::onIncrementClicked);
        binding.logoView.setOnClickListener(this::onResetClicked);

        // Tint the title bar with the page's background color
        if (pageViewModel != null && pageViewModel.getPage() != null)
            ((GradientDrawable) binding.titleView.getBackground()).setColor(pageViewModel.getPage().getBackgroundColor());

        // Runs after tabAdapter exists, because the page-change callback's updateTabHighlight
        // reads it.
        populatePager(pageViewModel);
    }

}
