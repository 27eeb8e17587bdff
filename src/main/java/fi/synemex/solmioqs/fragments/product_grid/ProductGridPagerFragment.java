/*
 * Shows the grid pages, passed in as a parceled list, in a ViewPager2 the user cannot swipe, with
 * one ProductGridPagerFragment2 per page. Each page change pushes the previous page onto a history
 * deque, newest first and capped at historyLimit, and publishes the deque's size through
 * DrawerHandler historyCount. Back and home requests from the shared view model call goBack and
 * goToFirstPage, which move the pager through selectPage. goBack sets suppressHistory so the
 * change it causes is not recorded again. The host field must be bound through PagerHostBinder
 * before onViewCreated runs.
 */
package fi.synemex.solmioqs.fragments.product_grid;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.PagerBinding2;

import app.fragments.InjectedFragment;

import app.receipt.MainThreadLogger;

import fi.synemex.solmioqs.viewmodels.DrawerHandler;

import fi.synemex.solmioqs.models.product_grid.GridPageModel;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcels;

import app.listeners.PagerScrollListener;

import logging.Logger;

import events.ObservableEvent;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProductGridPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductGridPagerFragment extends InjectedFragment implements ProductGridPagerFragment2.OnLinkInteractionListener {

    private List pages = null;
    private DrawerHandler viewModel;
    /**
     * Holds previously visited page indices, with the most recent at the front.
     */
    private Deque history = new LinkedList();
    /**
     * Skips the first onPageSelected callback, which reports the initial page rather than a user
     * move.
     */
    private boolean skipFirstChange = true;
    private boolean suppressHistory = false;
    private int currentPage = 0;
    private int historyLimit = 20;

    private void logHistory() {
        Logger.debugFormat("HISTORY:  History now has %d items:", history.size());
        // Indexed access depends on history being the LinkedList created in its field initializer.
        LinkedList ll = (LinkedList) history;
        for (int i = 0; i < ll.size(); i++) {
            Logger.debugFormat("HISTORY: %s", ((Integer) ll.get(i)).toString());
        }
    }

    private void onBackRequested(ObservableEvent event) {
        goBack();
    }

    private void onHomeRequested(ObservableEvent event) {
        goToFirstPage();
    }

    public static ProductGridPagerFragment newInstance(List pages) {
        ProductGridPagerFragment fragment = new ProductGridPagerFragment();
        Bundle arguments = new Bundle();
        // Stored under arg_grid_pages, the key onCreate unwraps.
        arguments.putParcelable("arg_grid_pages", Parcels.wrap(pages));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Views
     */
    private PagerBinding2 binding;
    private ViewPager2 pager;
    private FragmentStateAdapter pageAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    MainThreadLogger host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentComponent().inject(this);


        //Get the ViewModel, and set observable action
        viewModel = new ViewModelProvider(requireActivity()).get(DrawerHandler.class);
        // Both observers are tied to this fragment's lifecycle.
        viewModel.backRequest.observe(this, this::onBackRequested);
        viewModel.homeRequest.observe(this, this::onHomeRequested);

        // Left as an empty list when no arguments are set, in which case the adapter reports zero
        // pages.
        pages = new ArrayList<>();
        if (getArguments() != null) {
            Parcelable p = getArguments().getParcelable("arg_grid_pages");
            pages = (List) Parcels.unwrap(p);
        }

        viewModel.historyCount.setValue(history.size());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout through the binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_grid, container, false);
        pager = binding.pager;

        pager.setUserInputEnabled(false);
        // Keeps up to 100 pages on each side of the current one alive instead of recreating them.
        pager.setOffscreenPageLimit(100);

        pageAdapter = new PageAdapter(this);
        pager.setAdapter(pageAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (skipFirstChange) {
                    skipFirstChange = false;
                    return;
                }

                // Reselecting the current page leaves history unchanged.
                if (currentPage == position) return;

                // A move made by goBack only updates currentPage and the count, because goBack
                // already removed the entry it returned to.
                if (suppressHistory) {
                    suppressHistory = false;
                    currentPage = position;
                    viewModel.historyCount.setValue(history.size());
                    return;
                }

                // Example: moving from page 2 to page 5 puts 2 at the front. Once 21 entries
                // exist, the oldest is removed so 20 remain.
                history.addFirst(currentPage);
                Logger.debugFormat("HISTORY: Previous page %d added to history", position);
                if (history.size() > historyLimit) {
                    Logger.debugFormat("HISTORY: Limit reached. Last entry %d was removed", history.removeLast());
                }
                logHistory();
                currentPage = position;
                // Arriving at page 0 empties the history, so going home acts as a reset.
                if (currentPage == 0) {
                    history.clear();
                }
                viewModel.historyCount.setValue(history.size());
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // host is set only through PagerHostBinder, so it must be bound before this point.
        host.register(new PagerScrollListener());
    }

    @Override
    public void selectPage(int index) {
        // Jumps without animation and also publishes the index through pageRequest.
        pager.setCurrentItem(index, false);
        viewModel.pageRequest.setValue(index);
    }

    public void goBack() {
        if (history.size() == 0) {
            return;
        }
        // Set before the move so that onPageSelected treats the resulting change as going back.
        suppressHistory = true;
        Integer i = (Integer) history.removeFirst();
        viewModel.historyCount.setValue(history.size());
        selectPage(i);
    }

    public void goToFirstPage() {
        // Avoids publishing pageRequest again when the pager is already on the first page.
        if (pager.getCurrentItem() == 0) {
            return;
        }
        selectPage(0);
    }

    private class PageAdapter extends FragmentStateAdapter {

        public PageAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each entry of pages must be a GridPageModel, or the cast throws.
            GridPageModel pageModel = (GridPageModel) pages.get(position);
            return ProductGridPagerFragment2.newInstance(pageModel);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
