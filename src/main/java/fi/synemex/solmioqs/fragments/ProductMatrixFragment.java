/*
 * Shows a list of matrix items as a fixed, non-scrolling grid and passes taps and long presses on
 * them to the hosting activity. newInstance packs the items and a tablet flag into the arguments.
 * onCreate injects dependencies, unpacks the items and picks 5 or 3 columns. onCreateView inflates
 * the binding and installs both click handlers, and onActivityCreated then attaches the layout
 * manager and adapter to that binding. The host must implement OnProductMatrixListener, or
 * onAttach throws. A handled click vibrates, calls the listener method for the item's type and
 * writes a buzzer value.
 */
package fi.synemex.solmioqs.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.InjectedFragment;

import adapters.MatrixAdapter;

import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.viewmodels.MatrixItemViewModel;
import fi.solmiokassa.restaurant.R;

import java.util.List;

import app.databinding.ListBinding;

import events.ProductMatrixShownEvent;

import org.parceler.Parcels;

import app.receipt.ItemClickSupport;
import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;

public class ProductMatrixFragment extends InjectedFragment {
    /**
     * Host activity, held from onAttach until onDetach; every click callback reaches the rest of
     * the app through it.
     */
    private OnProductMatrixListener listener;

    /**
     * The same list is given to the adapter and read by getItemAt, so a grid position is also an
     * index into this list.
     */
    private List products;
    private int spanCount;

    private ListBinding binding;

    /**
     * Package-private so ProductMatrixFragmentMembersInjector can assign it during injection in
     * onCreate, before onViewCreated posts to it.
     */
    MainThreadLogger eventBus;

    /**
     * Each element is cast, so an element that is not a MatrixItemViewModel throws
     * ClassCastException on click.
     */
    private MatrixItemViewModel getItemAt(int position) {
        return (MatrixItemViewModel)products.get(position);
    }

    // Grid layout manager that never scrolls in either direction
    public class NoScrollGridLayoutManager extends GridLayoutManager {
        public NoScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        /**
         * Returning false in both directions makes the RecyclerView ignore scroll gestures, so
         * items past the visible area cannot be scrolled into view.
         */
        @Override
        public boolean canScrollVertically() {
            return false;
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    /**
     * Products travel in the arguments bundle through Parcels, so they are available again
     * when the fragment is re-created. isTablet picks the column count in onCreate.
     */
    public static ProductMatrixFragment newInstance(List products, boolean isTablet) {
        ProductMatrixFragment fragment = new ProductMatrixFragment();

        Bundle args = new Bundle();
        // Parcels.wrap turns the list into a Parcelable so it fits in the Bundle; onCreate unwraps
        // it with Parcels.unwrap.
        args.putParcelable("arg_products", Parcels.wrap(products));
        args.putBoolean("arg_use_in_tablet_mode", isTablet);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The activity is the only listener source, so a host without the interface fails here at
        // attach time.
        if (context instanceof OnProductMatrixListener) {
            listener = (OnProductMatrixListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the reference keeps the fragment from holding a detached activity.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills eventBus, which onViewCreated needs.
        fragmentComponent().inject(this);

        if (getArguments() != null) {
            products = (List) Parcels.unwrap(getArguments().getParcelable("arg_products"));

            // For example, a tablet flag of true gives 5 columns and false gives 3; the same count
            // goes to both the layout manager and the adapter.
            spanCount = getArguments().getBoolean("arg_use_in_tablet_mode") ? 5 : 3;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted each time a view is created, so a re-created fragment announces itself again.
        eventBus.post(new ProductMatrixShownEvent());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            NoScrollGridLayoutManager gridLayoutManager =
                new NoScrollGridLayoutManager(getActivity().getApplicationContext(), spanCount);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        }
        // binding was set in onCreateView, which runs before this callback.
        MatrixAdapter adapter = new MatrixAdapter(getContext(), products, spanCount);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_matrix, container, false);

        ItemClickSupport.get(getContext(),binding.recyclerView).setOnItemClickListener(
            new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    if (getContext() != null) {
                        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            // Vibrator.vibrate takes milliseconds, so each click gives a 75 ms
                            // pulse before the item is handled.
                            vibrator.vibrate(75);
                        }
                    }

                    final MatrixItemViewModel item = getItemAt(position);
                    // Short clicks pass "40" to writeBuzzer, while long clicks pass "100".
                    switch (item.type) {
                        case PRODUCT:
                            listener.onProductClicked(item.product);
                            ReceiptHelper.writeBuzzer("40");
                            break;
                        case DISCOUNT:
                            listener.onDiscountClicked();
                            ReceiptHelper.writeBuzzer("40");
                            break;
                        case CUSTOM:
                            listener.onCustomClicked();
                            ReceiptHelper.writeBuzzer("40");
                            break;
                        case SETTINGS:
                            listener.onSettingsClicked();
                            ReceiptHelper.writeBuzzer("40");
                            break;
                        // Any other item type has already vibrated but calls no listener and
                        // writes no buzzer value.
                        default:
                            break;
                    }
                }
            });

        ItemClickSupport.get(getContext(),binding.recyclerView).setOnItemLongClickListener(
            new ItemClickSupport.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(RecyclerView recyclerView, int position, View v) {
                    if (getContext() != null) {
                        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(75);
                        }
                    }

                    final MatrixItemViewModel item = getItemAt(position);
                    // Only PRODUCT and CUSTOM items react to a long press; DISCOUNT and SETTINGS
                    // items just vibrate.
                    switch (item.type) {
                        case PRODUCT:
                            listener.onProductLongClicked(item.product);
                            ReceiptHelper.writeBuzzer("100");
                            break;
                        case CUSTOM:
                            listener.onCustomLongClicked();
                            ReceiptHelper.writeBuzzer("100");
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            });

        return binding.getRoot();
    }

    /**
     * Implemented by the host activity; the fragment calls these from its click handlers.
     */
    public interface OnProductMatrixListener {
        void onProductClicked(ProductModel product);
        void onProductLongClicked(ProductModel product);
        void onDiscountClicked();
        void onCustomClicked();
        void onCustomLongClicked();
        void onSettingsClicked();
    }
}
