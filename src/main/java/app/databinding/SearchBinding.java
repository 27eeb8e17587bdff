/*
 * Declares the search screen's view references, among them a text field, a sort spinner, a toolbar
 * and three RecyclerViews, plus the HistoryViewModel variable that a subclass binds through
 * setViewModel. Each view is passed into the constructor once and kept in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fi.synemex.solmioqs.viewmodels.HistoryViewModel;

/**
 * Base class for Binding subclasses
 */
public abstract class SearchBinding extends ViewDataBinding
{

    public final AppCompatEditText searchField;
    public final RecyclerView itemList;
    public final AppCompatSpinner sortSpinner;
    public final RecyclerView resultList;
    public final TextView statusText;
    public final RecyclerView gridList;
    public final Toolbar toolbar;
    public final View onlineContainer;

    // variables
    protected HistoryViewModel viewModel;

    /**
     * Layout constructor
     */
    protected SearchBinding(Object bindingComponent, View root, int _localFieldCount, AppCompatEditText searchField, RecyclerView itemList,
                            AppCompatSpinner sortSpinner, Toolbar toolbar, RecyclerView resultList, TextView statusText, RecyclerView gridList,
                            View onlineContainer)
    {

        // The parameters take toolbar before resultList, unlike the field order, and the three
        // RecyclerViews share a type, so a subclass must follow the parameter order exactly; a
        // swap compiles but wires the wrong list.
        super(bindingComponent, root, _localFieldCount);
        this.searchField = searchField;
        this.itemList = itemList;
        this.sortSpinner = sortSpinner;
        this.toolbar = toolbar;
        this.resultList = resultList;
        this.statusText = statusText;
        this.gridList = gridList;
        this.onlineContainer = onlineContainer;
    }

    public abstract void setViewModel(HistoryViewModel viewModel);
}
