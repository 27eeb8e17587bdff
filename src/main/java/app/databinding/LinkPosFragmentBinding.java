/*
 * Exposes the views of a screen layout as public final fields: three ConstraintLayout containers,
 * a RecyclerView, a Button and three TextViews. It holds no binding logic; a subclass such as
 * LinkPosFragmentBindingImpl locates the views and passes them to the constructor, which stores
 * each one once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinkPosFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout addDeviceFragmentContainer;

    @NonNull
    public final ConstraintLayout deviceInfoFragmentContainer;

    @NonNull
    public final ConstraintLayout linkPosDeviceDataContainer;

    @NonNull
    public final RecyclerView existingDeviceRecycler;

    @NonNull
    public final Button newDeviceButton;

    @NonNull
    public final TextView selectDeviceDescription;

    @NonNull
    public final TextView selectDeviceListLabel;

    @NonNull
    public final TextView selectDeviceTitle;

    /**
     * index is passed to ViewDataBinding as the number of observed fields. Subclasses must pass
     * views in this parameter order, since several share a type and a swap would still compile.
     */
    protected LinkPosFragmentBinding(Object component, View root,
                                     int index,
                                     ConstraintLayout addDeviceFragmentContainer, ConstraintLayout deviceInfoFragmentContainer, ConstraintLayout linkPosDeviceDataContainer,
                                     RecyclerView existingDeviceRecycler,
                                     Button newDeviceButton,
                                     TextView selectDeviceDescription, TextView selectDeviceListLabel, TextView selectDeviceTitle) {
        super(component, root, index);
        this.addDeviceFragmentContainer = addDeviceFragmentContainer;
        this.deviceInfoFragmentContainer = deviceInfoFragmentContainer;
        this.linkPosDeviceDataContainer = linkPosDeviceDataContainer;
        this.existingDeviceRecycler = existingDeviceRecycler;
        this.newDeviceButton = newDeviceButton;
        this.selectDeviceDescription = selectDeviceDescription;
        this.selectDeviceListLabel = selectDeviceListLabel;
        this.selectDeviceTitle = selectDeviceTitle;
    }
}
