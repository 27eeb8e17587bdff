/*
 * Robolectric tests that inflate the app's layouts through DataBindingUtil and check that their
 * bindings show a view model and follow its changes. Each test gets a fresh AppCompatActivity from
 * setUp and binds its model with setVariable using the id 77. It then calls
 * executePendingBindings, so the first values are on screen at once. Later model changes only
 * schedule a rebind on the main looper, so the tests idle that looper before reading views again.
 * The last test walks every layout the mapper knows in portrait and, where one exists, landscape.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.AddDeviceStepBinding;
import app.databinding.AddProductBinding4;
import app.databinding.ItemPaymentBinding;
import app.databinding.LoginBinding;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.models.solmio.ProductGroup;
import fi.synemex.solmioqs.viewmodels.AddDeviceViewModel;
import fi.synemex.solmioqs.viewmodels.AddProductViewModel;
import fi.synemex.solmioqs.viewmodels.ProductGroupViewModel;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Layouts inflate through DataBindingUtil and the app's mapper into their bindings, which bind the view models. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingJobsTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can host content
        // views and lifecycle-bound observers.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks posted to the paused main looper, including the rebinds that observable
        // changes request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activityLayoutSetsContentAndBindsItsViews() {
        // setContentView installs the layout in the activity, so the binding's views are the ones
        // findViewById finds, and findBinding leads from any of them back to the same binding.
        LoginBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        assertNotNull(binding.loginButton);
        assertNotNull(binding.usernameInput);
        assertSame(binding.loginButton, activity.findViewById(R.id.login_button));
        assertSame(binding, DataBindingUtil.findBinding(binding.loginButton));
    }

    @Test
    public void liveDataStepChangesNextButtonAfterRebind() {
        // With no parent and attachToRoot false, the root stays detached and only the binding
        // keeps it.
        AddDeviceStepBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_add_device_start, null, false);
        AddDeviceViewModel vm = new AddDeviceViewModel();
        // Without a lifecycle owner the binding does not observe LiveData, and the change to
        // currentStep below would never reach the button.
        binding.setLifecycleOwner(activity);
        binding.setVariable(77, vm);
        binding.executePendingBindings();
        assertEquals("Next", binding.nextButton.getText().toString());

        // The step value comes from the assertion only: step 4 shows "Add" where the first step
        // showed "Next".
        vm.currentStep.setValue(4);
        idle();
        assertEquals("Add", binding.nextButton.getText().toString());
    }

    @Test
    public void listItemShowsModelAndFollowsObservableField() {
        // The FrameLayout parent is used only to resolve the root's layout parameters;
        // attachToRoot false keeps the root unattached.
        ItemPaymentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.product_group_item, new FrameLayout(activity), false);
        ProductGroup group = new ProductGroup();
        group.name = "Drinks";
        ProductGroupViewModel vm = new ProductGroupViewModel(group);
        // setVariable returns true only when the layout declares a variable with that id, so this
        // also proves the layout accepts the view model.
        assertTrue(binding.setVariable(77, vm));
        binding.executePendingBindings();
        // The name is read from the root's second child, so this depends on the child order in the
        // layout.
        assertEquals("Drinks", ((TextView) ((ViewGroup) binding.getRoot()).getChildAt(1)).getText().toString());
        assertFalse(binding.radioButton.isChecked());

        vm.selected.set(true);
        idle();
        assertTrue(binding.radioButton.isChecked());
    }

    @Test
    public void twoWayQuantityFieldShowsModelAndWritesBack() {
        AddProductBinding4 binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_add_product, null, false);
        AddProductViewModel vm = new AddProductViewModel(activity);
        binding.setVariable(77, vm);
        binding.executePendingBindings();
        // Before any input the field shows the model's quantity with three decimals.
        assertEquals("0.000", binding.amountInput.getText().toString());

        vm.quantityInput.set("2");
        idle();
        assertEquals("2", binding.amountInput.getText().toString());

        // The two-way binding writes back from the text watcher at once, so no idle is needed
        // before reading the model. compareTo ignores scale, so 3 and 3.000 both pass.
        binding.amountInput.setText("3");
        assertEquals("3", vm.quantityInput.get());
        assertEquals(0, new BigDecimal("3").compareTo(vm.quantity.get()));
    }

    @Test
    public void receiptTotalShowsTheCartTotalAndFollowsIt() {
        app.databinding.ReceiptTotalBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_receipt_footer, null, false);
        // The cart is built with null as its first argument and the activity as its context.
        fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel cart = new fi.synemex.solmioqs.viewmodels.ReceiptRowsViewModel(null, activity);
        fi.synemex.solmioqs.models.ProductModel coffee = new fi.synemex.solmioqs.models.ProductModel();
        coffee.price = new BigDecimal("3.20");
        // Two coffees at 3.20 give 6.40; one more below gives 3 × 3.20 = 9.60.
        cart.addProduct(coffee, new BigDecimal("2"), false, null);
        assertTrue(binding.setVariable(77, cart));
        binding.executePendingBindings();
        assertEquals("6.40", binding.primaryText.getText().toString());

        cart.addProduct(coffee, BigDecimal.ONE, false, null);
        idle();
        assertEquals("9.60", binding.primaryText.getText().toString());
    }

    /** Every layout the mapper maps (and its landscape variant, if any) inflates to a binding. */
    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // Reads the mapper's private static layoutIds table by reflection; its keys are the layout
        // resource ids.
        Field field = fi.synemex.solmioqs.DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        field.setAccessible(true);
        SparseIntArray layoutIds = (SparseIntArray) field.get(null);
        // activity_settings hosts SettingsFragment, which reads the stored configuration's kiosk
        fi.synemex.solmioqs.models.ConfigurationModel configuration = new fi.synemex.solmioqs.models.ConfigurationModel();
        configuration.kiosk = new fi.synemex.solmioqs.models.KioskModel();
        app.receipt.SettingsPrefs.setConfiguration(activity, configuration);
        // A themed context with the orientation overridden to landscape, so resource lookups
        // through it pick layout-land files.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ContextThemeWrapper land = new ContextThemeWrapper(activity, R.style.AppTheme);
        land.applyOverrideConfiguration(landscape);
        TypedValue port = new TypedValue();
        TypedValue other = new TypedValue();
        for (int i = 0; i < layoutIds.size(); i++) {
            int id = layoutIds.keyAt(i);
            // With resolveRefs true, the value's string is the path of the layout file chosen for
            // that configuration.
            activity.getResources().getValue(id, port, true);
            land.getResources().getValue(id, other, true);
            // Equal paths mean there is no landscape variant, so the layout is inflated once;
            // otherwise it is inflated in both contexts.
            for (Context context : port.string.equals(other.string) ? new Context[] {activity} : new Context[] {activity, land}) {
                try {
                    assertNotNull(DataBindingUtil.inflate(LayoutInflater.from(context), id, new FrameLayout(context), false));
                } catch (RuntimeException | LinkageError e) {
                    throw new AssertionError(activity.getResources().getResourceEntryName(id) + ": " + e, e);
                }
            }
        }
    }
}
