/*
 * Declares the views and view model of a multi-payment screen for a subclass that does the
 * binding. The layout has three sections, each made of a section container, a RecyclerView and a
 * title, plus add and confirm buttons, a total text and a root RelativeLayout. All thirteen view
 * fields are public final and assigned once in the constructor. The static inflate methods create
 * the binding from the fragment_multi_payment layout, either with the default binding component or
 * with one the caller supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiPaymentBinding extends ViewDataBinding {
    public final RelativeLayout root;
    public final Button addButton;
    public final LinearLayoutCompat firstSection;
    public final RecyclerView firstList;
    public final TextView firstTitle;
    public final Button confirmButton;
    public final LinearLayoutCompat secondSection;
    public final RecyclerView secondList;
    public final TextView secondTitle;
    public final TextView totalText;
    public final LinearLayoutCompat thirdSection;
    public final RecyclerView thirdList;
    public final TextView thirdTitle;

    // bindings
    protected fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel viewModel;

    protected MultiPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RelativeLayout root, Button addButton, LinearLayoutCompat firstSection,
                                  RecyclerView firstList, TextView firstTitle,
                                  Button confirmButton, LinearLayoutCompat secondSection,
                                  RecyclerView secondList, TextView secondTitle,
                                  TextView totalText, LinearLayoutCompat thirdSection,
                                  RecyclerView thirdList, TextView thirdTitle) {
        // Hands the component, the root and the observable-field count to ViewDataBinding before
        // the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.addButton = addButton;
        this.firstSection = firstSection;
        this.firstList = firstList;
        this.firstTitle = firstTitle;
        this.confirmButton = confirmButton;
        this.secondSection = secondSection;
        this.secondList = secondList;
        this.secondTitle = secondTitle;
        this.totalText = totalText;
        this.thirdSection = thirdSection;
        this.thirdList = thirdList;
        this.thirdTitle = thirdTitle;
    }

    /**
     * A subclass stores the view model here and decides which views it drives.
     */
    public abstract void setViewModel(fi.synemex.solmioqs.viewmodels.MultiPaymentViewModel viewModel);

    //region Inflate
    public static MultiPaymentBinding inflate(LayoutInflater inflater) {
        // Passes the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the returned root
     * to a view hierarchy itself. The cast relies on inflateInternal returning this class's
     * subclass for the layout.
     */
    public static MultiPaymentBinding inflate(LayoutInflater inflater,
                                                Object component) {
        return (MultiPaymentBinding) ViewDataBinding.inflateInternal(inflater,
                fi.solmiokassa.restaurant.R.layout.fragment_multi_payment, null, false, component);
    }

    //endregion

}
