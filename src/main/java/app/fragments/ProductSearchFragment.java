/*
 * Shows a dialog for searching a product list given at construction, with results updating as the
 * user types. onCreateView inflates the layout and keeps the activity. onViewCreated then focuses
 * the input, opens the keyboard and attaches a text watcher, the clear and close buttons, and the
 * adapter. Each text change calls filterProducts, which rebuilds the shared results list and
 * passes it to the adapter. filterProducts therefore depends on onViewCreated having created the
 * adapter. Closing notifies an optional listener and then dismisses, and onDestroyView hides the
 * keyboard again.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseDialogFragment;
import adapters.ProductSearchAdapter;
import fi.synemex.solmioqs.models.ProductModel;
import fi.solmiokassa.restaurant.R;
import logging.Logger;
import text.StringUtils;
import ui.animation.ColorFlashItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchFragment extends BaseDialogFragment {
    public interface SearchCloseListener {
        void onClose();
    }

    private Activity activity;
    private ProductSearchAdapter adapter;
    /**
     * The list reference passed to the constructor is stored as is, and searches read from it. The
     * no-argument constructor supplies an empty list, so every search then yields nothing.
     */
    private final List products;
    /**
     * One list instance is reused for every search. It is cleared at the start of filterProducts
     * and handed to the adapter again afterwards.
     */
    private final List results = new ArrayList();
    private SearchCloseListener closeListener;

    public ProductSearchFragment() {
        this(new ArrayList());
    }

    public ProductSearchFragment(List products) {
        this.products = products;
    }

    /**
     * The view argument is ignored and exists only to fit the click-listener lambda. Setting empty
     * text fires onTextChanged with "", which refills results with every product.
     */
    private static void clearText(EditText editText, View view) {
        editText.setText("");
    }

    /**
     * The listener, when one is set, is told before dismiss() so it can react while the dialog is
     * still attached.
     */
    private void closeSearch(View view) {
        SearchCloseListener searchCloseListener = this.closeListener;
        if (searchCloseListener != null) {
            searchCloseListener.onClose();
        }
        dismiss();
    }

    /**
     * An empty query restores the full product list. Otherwise a product is kept when
     * StringUtils.contains holds for its PLU code, description or barcode, tried in that order and
     * stopping at the first hit. Kept products stay in their original order. Example: for query
     * "12", a product whose code and description lack "12" but whose barcode holds it is still
     * kept.
     */
    public void filterProducts(String str) {
        boolean z;
        this.results.clear();
        if (str.isEmpty()) {
            this.results.addAll(this.products);
            this.adapter.setItems(this.results);
            return;
        }
        // The cast is needed because the field is a raw List. An element that is not a
        // ProductModel would fail here with ClassCastException.
        for (ProductModel productModel : (List<ProductModel>) this.products) {
            if (StringUtils.contains(productModel.pluCode, str)) {
                z = true;
            } else if (StringUtils.contains(productModel.description, str)) {
                z = true;
            } else {
                z = StringUtils.contains(productModel.barcode, str);
            }
            if (z) {
                this.results.add(productModel);
            }
        }
        this.adapter.setItems(this.results);
    }

    public void setCloseListener(SearchCloseListener searchCloseListener) {
        this.closeListener = searchCloseListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The activity is stored here because onViewCreated, which runs after this, and
        // onDestroyView both need it for the input method service.
        this.activity = getActivity();
        return layoutInflater.inflate(R.layout.fragment_search_product, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // getCurrentFocus() can return null when no view has focus. The resulting
            // NullPointerException is caught and logged as a warning so that teardown does not
            // crash.
            if (this.activity != null) {
                ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (NullPointerException e) {
            Logger.warn("ProductSearchFragment: onDestroyView: %s", e.getMessage());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.search_result_recyclerview);
        ColorFlashItemAnimator colorFlashItemAnimator = new ColorFlashItemAnimator();
        recyclerView.setItemAnimator(colorFlashItemAnimator);
        EditText editText = (EditText) view.findViewById(R.id.search_input);
        editText.requestFocus();
        ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(2, 1);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {

            }

            @Override
            // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Every keystroke runs a full pass over the product list with the current text.
                ProductSearchFragment.this.filterProducts(charSequence.toString());
            }
        });
        ((Button) view.findViewById(R.id.clear_search_button)).setOnClickListener(view1 -> clearText(editText, view1));
        ((Button) view.findViewById(R.id.search_close_button)).setOnClickListener(view12 -> closeSearch(view12));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the full product list, so all products are listed before
        // anything is typed.
        ProductSearchAdapter productSearchAdapter = new ProductSearchAdapter(this.products, this.activity);
        this.adapter = productSearchAdapter;
        recyclerView.setAdapter(productSearchAdapter);
    }
}
