/*
 * Binds the add-device step layout to an AddDeviceViewModel, whose currentStep LiveData sets the
 * text of the next button. setStep stores the model and sets bit 0x2, a value change in the
 * observed LiveData sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears these
 * bits under the lock, registers the current LiveData in slot 0, and picks the add or next string
 * depending on whether the step is 4 or more. The constructor maps the inflated views by index and
 * calls invalidateAll, so the first pass binds everything.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;
import fi.solmiokassa.restaurant.R;

public class AddDeviceStepBinding extends CheckoutStepsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to their indexes in the array that mapBindings fills. Index 0 (root layout)
     * and index 1 (next button) are not listed; the constructor clears their tags after mapping.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.add_device_start_title, 2);
        viewsWithIds.put(R.id.add_device_start_divider, 3);
        viewsWithIds.put(R.id.step_view, 4);
        viewsWithIds.put(R.id.new_device_error, 5);
        viewsWithIds.put(R.id.add_device_steps_container, 6);
        viewsWithIds.put(R.id.add_device_step_one_buttons, 7);
        viewsWithIds.put(R.id.device_add_back_button, 8);
        viewsWithIds.put(R.id.device_add_back_arrow, 9);
        viewsWithIds.put(R.id.add_device_back_text, 10);
    }

    private final LinearLayout rootLayout3;

    public AddDeviceStepBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, indexes 0 to 10, as the private constructor
        // reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
                }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is set by no other method, and like 0x1 and 0x2 it falls inside the 0x7 mask
            // that executeBindings tests, so the next pass recomputes the button text.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the currentStep LiveData registered in executeBindings(); changes to its value set 0x1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty; any other id returns false and triggers no rebind.
     */
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 77 is the id this layout uses for its step variable; any other id returns false so the
        // caller knows nothing was set.
        if (77 == variableId) {
            setStep((AddDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStep(AddDeviceViewModel fieldValue) {
        this.step = fieldValue;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        // Uses the same id 77 that setVariable accepts, so observers of this binding see the step
        // change.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // The flags are copied and cleared inside one lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.Integer viewModelCurrentStepValue = null;
        java.lang.String nextButtonGetResourcesGetStringAddButtonNextButton = null;


        androidx.lifecycle.LiveData viewModelCurrentStep = null;
        AddDeviceViewModel viewModel = this.step;

        boolean viewModelCurrentStepValueGreaterThanOrEqualTo4 = false;
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModel != null) {
                viewModelCurrentStep = viewModel.currentStep;
            }

            // Runs on every dirty pass, so slot 0 always observes the current model's currentStep;
            // value changes then reach onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelCurrentStep);


            // A null model or null value gives null, which safeUnbox turns into 0. For example,
            // step 3 or null shows the next text, and step 4 shows the add text.
            viewModelCurrentStepValue = viewModelCurrentStep != null ? (java.lang.Integer) viewModelCurrentStep.getValue() : null;


            // From the fourth step on the button adds the device
            viewModelCurrentStepValueGreaterThanOrEqualTo4 = ViewDataBinding.safeUnbox(viewModelCurrentStepValue) >= 4;

            // 0x10 and 0x8 only record which branch was taken, in the local copy; nothing below
            // reads them.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentStepValueGreaterThanOrEqualTo4) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            nextButtonGetResourcesGetStringAddButtonNextButton = viewModelCurrentStepValueGreaterThanOrEqualTo4 ? nextButton.getResources().getString(R.string.add_device_add_button) : nextButton.getResources().getString(R.string.add_device_next_button);
        }







        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(nextButton, nextButtonGetResourcesGetStringAddButtonNextButton);
        }
    }

    private AddDeviceStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots (slot 0, the LiveData); array indexes match
        // viewsWithIds, with 1 as the next button.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (com.shuhart.stepview.StepView) bindings[4]
        );
        this.nextButton.setTag(null);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Starts as all ones, so hasPendingBindings reports work even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
