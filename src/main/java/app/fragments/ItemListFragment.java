/*
 * A base fragment showing a divider-free ListView of rows described by LabelSpec and TextSpec.
 * Subclasses append rows through addRow, addTitleRow and addSectionTitle, and override the empty
 * click and check callbacks. onCreate injects dependencies and creates the backing list and the
 * RowArrayAdapter. onCreateView finds the ListView, and onActivityCreated attaches the adapter and
 * click listener. Rows can therefore be added only after onCreate, once the adapter exists.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import adapters.LabelSpec;
import adapters.RowArrayAdapter;

import app.labels.TextSpec;
import app.printer.sdk.PrinterManager;

import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListFragment extends InjectedFragment implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    private ListView mListView;
    /**
     * The backing list handed to the adapter in onCreate; replacing it later with setList does not
     * change the adapter.
     */
    protected List items;
    protected ArrayAdapter adapter;
    /**
     * Filled by the inject call in onCreate, or directly through ItemListFieldSetters.
     */
    public PrinterManager starPrinter;

    public ItemListFragment() {
    }

    /**
     * Title rows are clickable rows with the default text color.
     */
    protected final void addTitleRow(String text) {
        addRow(text, true);
    }

    /**
     * Non-clickable rows get the solmioGreyLight color, which needs requireActivity and so throws
     * if the fragment is not attached. Both kinds use the list_main_row layout.
     */
    protected final void addRow(String text, boolean clickable) {
        ArrayList textList = new ArrayList();
        if (clickable) {
            textList.add(new TextSpec(text, R.id.menuTextView));
        } else {
            textList.add(new TextSpec(text, R.id.menuTextView, ContextCompat.getColor(this.requireActivity(), R.color.solmioGreyLight)));
        }

        this.getAdapter().add(new LabelSpec(R.layout.list_main_row, textList, clickable));
    }

    /**
     * Uses the list_main_title_row layout, and the row is never clickable.
     */
    protected final void addSectionTitle(String text) {
        ArrayList textList = new ArrayList();
        textList.add(new TextSpec(text, R.id.menuTextView));
        this.getAdapter().add(new LabelSpec(R.layout.list_main_title_row, textList, false));
    }

    protected final ArrayAdapter getAdapter() {
        return this.adapter;
    }

    protected final List getList() {
        return this.items;
    }

    public final PrinterManager getStarPrinter() {
        return this.starPrinter;
    }

    protected final void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    protected final void setList(List list) {
        this.items = list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mListView.setAdapter(this.getAdapter());
        this.mListView.setOnItemClickListener(this);
        // A null divider removes the separator lines between rows.
        this.mListView.setDivider(null);

    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected before the list and adapter are built, so starPrinter is available to
        // subclasses once their own onCreate calls super.
        this.fragmentComponent().inject(this);
        this.setList(new ArrayList());
        FragmentActivity activity = this.requireActivity();
        List list = this.getList();
        // The adapter wraps the same list instance stored in items.
        this.setAdapter(new RowArrayAdapter(activity, list));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_list, container, false);
        View listView = rootView.findViewById(R.id.commonListView);
        this.mListView = (ListView) listView;
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }
}
