/*
 * Plain view binding for the layout fragment_usb_serial_number_setting. inflate builds the layout,
 * and bind resolves ten required child views by id and returns an object that exposes them as
 * final fields along with the LinearLayout root. bind checks each view in a fixed order and stops
 * at the first missing one, reporting its resource name in a NullPointerException. Nothing is
 * observed or updated afterwards; callers work with the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.solmiokassa.restaurant.R;
import androidx.viewbinding.ViewBindings;

public final class UsbSerialNumberSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final CheckBox applyEnableCheckBox;

  @NonNull
  public final Button initializeButton;

  @NonNull
  public final CheckBox initializeEnableCheckBox;

  @NonNull
  public final RadioButton initializeLayoutRadioButton;

  @NonNull
  public final LinearLayout initializeUsbSerialNumberLayout;

  @NonNull
  public final RadioGroup layoutSelectRadioGroup;

  @NonNull
  public final RadioButton setLayoutRadioButton;

  @NonNull
  public final LinearLayout setUsbSerialNumberLayout;

  @NonNull
  public final EditText usbSerialNumberEditText;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private UsbSerialNumberSettingBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull CheckBox applyEnableCheckBox, @NonNull Button initializeButton,
      @NonNull CheckBox initializeEnableCheckBox, @NonNull RadioButton initializeLayoutRadioButton,
      @NonNull LinearLayout initializeUsbSerialNumberLayout,
      @NonNull RadioGroup layoutSelectRadioGroup, @NonNull RadioButton setLayoutRadioButton,
      @NonNull LinearLayout setUsbSerialNumberLayout, @NonNull EditText usbSerialNumberEditText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.applyEnableCheckBox = applyEnableCheckBox;
    this.initializeButton = initializeButton;
    this.initializeEnableCheckBox = initializeEnableCheckBox;
    this.initializeLayoutRadioButton = initializeLayoutRadioButton;
    this.initializeUsbSerialNumberLayout = initializeUsbSerialNumberLayout;
    this.layoutSelectRadioGroup = layoutSelectRadioGroup;
    this.setLayoutRadioButton = setLayoutRadioButton;
    this.setUsbSerialNumberLayout = setUsbSerialNumberLayout;
    this.usbSerialNumberEditText = usbSerialNumberEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsbSerialNumberSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the layout parameters come from parent without adding
    // the view; the view is then added by hand.
    View root = inflater.inflate(R.layout.fragment_usb_serial_number_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsbSerialNumberSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labeled block on null. The return below runs only if all ten
    // views are found, so the code after the block is reached only when a view is missing.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.applyEnableCheckBox;
      CheckBox applyEnableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (applyEnableCheckBox == null) {
        break missingId;
      }

      id = R.id.initializeButton;
      Button initializeButton = ViewBindings.findChildViewById(rootView, id);
      if (initializeButton == null) {
        break missingId;
      }

      id = R.id.initializeEnableCheckBox;
      CheckBox initializeEnableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (initializeEnableCheckBox == null) {
        break missingId;
      }

      id = R.id.initializeLayoutRadioButton;
      RadioButton initializeLayoutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (initializeLayoutRadioButton == null) {
        break missingId;
      }

      id = R.id.initializeUsbSerialNumberLayout;
      LinearLayout initializeUsbSerialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (initializeUsbSerialNumberLayout == null) {
        break missingId;
      }

      id = R.id.layoutSelectRadioGroup;
      RadioGroup layoutSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectRadioGroup == null) {
        break missingId;
      }

      id = R.id.setLayoutRadioButton;
      RadioButton setLayoutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (setLayoutRadioButton == null) {
        break missingId;
      }

      id = R.id.setUsbSerialNumberLayout;
      LinearLayout setUsbSerialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (setUsbSerialNumberLayout == null) {
        break missingId;
      }

      id = R.id.usbSerialNumberEditText;
      EditText usbSerialNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (usbSerialNumberEditText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws ClassCastException
      // even when all the children exist.
      return new UsbSerialNumberSettingBinding((LinearLayout) rootView, applyButton,
          applyEnableCheckBox, initializeButton, initializeEnableCheckBox,
          initializeLayoutRadioButton, initializeUsbSerialNumberLayout, layoutSelectRadioGroup,
          setLayoutRadioButton, setUsbSerialNumberLayout, usbSerialNumberEditText);
    }
    // Example: if applyButton is found but applyEnableCheckBox is not, id still holds
    // R.id.applyEnableCheckBox, and its full resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
