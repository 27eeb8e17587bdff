/*
 * Holds direct references to the views of the Bluetooth settings layout, found by ID, with no
 * observers or dirty flags. inflate() builds the layout and hands its root to bind(). bind() looks
 * up each required view in a fixed order and either returns a binding holding all of them or
 * throws an exception that names the first ID it could not find. The fields are final and set once
 * in the private constructor, and getRootView() returns the layout's root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import fi.solmiokassa.restaurant.R;

import androidx.viewbinding.ViewBindings;

public final class BluetoothSettingBinding {
  /**
   * Root of the inflated layout; bind() casts it to FrameLayout, so the layout's root must be one.
   */
  private final FrameLayout rootView;

  public final Button applyButton;

  public final LinearLayout autoConnectLayout;

  public final Switch autoConnectSwitch;

  public final TextView autoConnectText;

  public final LinearLayout changePinLayout;

  public final Switch changePinSwitch;

  public final TextView changePinText;

  public final EditText deviceNameField;

  public final LinearLayout deviceNameLayout;

  public final TextView deviceNameText;

  public final EditText newPinField;

  public final LinearLayout newPinLayout;

  public final TextView newPinText;

  public final LinearLayout securityLayout;

  public final TextView securityTitle;

  public final TextView securityValue;

  /**
   * Found by the grayoutView ID and cast to Button, so the view with that ID must be a Button.
   */
  public final Button grayoutButton;

  /**
   * The separators are kept as plain View with no cast, so a view of any type with these IDs
   * binds.
   */
  public final View separator1;

  public final View separator3;

  public final View separator4;

  public final View separator5;

  /**
   * Private, so instances come only from bind(), and only after every view has been found
   * non-null.
   */
  private BluetoothSettingBinding(FrameLayout rootView, Button applyButton,
      LinearLayout autoConnectLayout, Switch autoConnectSwitch,
      TextView autoConnectText, LinearLayout changePinLayout,
      Switch changePinSwitch, TextView changePinText,
      EditText deviceNameField, LinearLayout deviceNameLayout,
      TextView deviceNameText, EditText newPinField,
      LinearLayout newPinLayout, TextView newPinText,
      LinearLayout securityLayout, TextView securityTitle,
      TextView securityValue, Button grayoutButton, View separator1,
      View separator3, View separator4, View separator5) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.autoConnectLayout = autoConnectLayout;
    this.autoConnectSwitch = autoConnectSwitch;
    this.autoConnectText = autoConnectText;
    this.changePinLayout = changePinLayout;
    this.changePinSwitch = changePinSwitch;
    this.changePinText = changePinText;
    this.deviceNameField = deviceNameField;
    this.deviceNameLayout = deviceNameLayout;
    this.deviceNameText = deviceNameText;
    this.newPinField = newPinField;
    this.newPinLayout = newPinLayout;
    this.newPinText = newPinText;
    this.securityLayout = securityLayout;
    this.securityTitle = securityTitle;
    this.securityValue = securityValue;
    this.grayoutButton = grayoutButton;
    this.separator1 = separator1;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root itself when attachToParent is true; parent
   * may be null only when attachToParent is false, otherwise addView() is called on null and
   * throws NullPointerException.
   */
  public static BluetoothSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater use the parent's layout parameters for
    // the root without adding it yet.
    View root = inflater.inflate(R.layout.fragment_bluetooth_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID before searching, so when a lookup returns null the labeled break
   * leaves id naming exactly that view. Example: if applyButton is found but the autoConnectLayout
   * lookup returns null, id holds R.id.bluetoothSettingAutoConnectLayout and the exception names
   * that ID. A view found with the wrong type throws ClassCastException at its cast instead.
   */
  public static BluetoothSettingBinding bind(View rootView) {
    int id;
    // The block ends either in the return, when every view exists, or in a break, which falls
    // through to the throw below.
    missingId: {
      id = R.id.bluetoothSettingApplyButton;
      // findChildViewById searches the views under rootView for the ID and returns null when none
      // matches.
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingApplyButton);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingAutoConnectLayout;
      LinearLayout autoConnectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingAutoConnectLayout);
      if (autoConnectLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingAutoConnectSwitch;
      Switch autoConnectSwitch = (Switch) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingAutoConnectSwitch);
      if (autoConnectSwitch == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingAutoConnectTextView;
      TextView autoConnectText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingAutoConnectTextView);
      if (autoConnectText == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingChangePinCodeLayout;
      LinearLayout changePinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingChangePinCodeLayout);
      if (changePinLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingChangePinCodeSwitch;
      Switch changePinSwitch = (Switch) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingChangePinCodeSwitch);
      if (changePinSwitch == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingChangePinCodeTextView;
      TextView changePinText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingChangePinCodeTextView);
      if (changePinText == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingDeviceNameEditText;
      EditText deviceNameField = (EditText) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingDeviceNameEditText);
      if (deviceNameField == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingDeviceNameLayout;
      LinearLayout deviceNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingDeviceNameLayout);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingDeviceNameTextView;
      TextView deviceNameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingDeviceNameTextView);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingNewPinCodeEditText;
      EditText newPinField = (EditText) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingNewPinCodeEditText);
      if (newPinField == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingNewPinCodeLayout;
      LinearLayout newPinLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingNewPinCodeLayout);
      if (newPinLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingNewPinCodeTextView;
      TextView newPinText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingNewPinCodeTextView);
      if (newPinText == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingSecurityLayout;
      LinearLayout securityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingSecurityLayout);
      if (securityLayout == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingSecurityTitleTextView;
      TextView securityTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingSecurityTitleTextView);
      if (securityTitle == null) {
        break missingId;
      }

      id = R.id.bluetoothSettingSecurityValueTextView;
      TextView securityValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.bluetoothSettingSecurityValueTextView);
      if (securityValue == null) {
        break missingId;
      }

      // The lookup order only decides which ID is reported when several are missing: the first
      // missing one in this sequence is named.
      id = R.id.grayoutView;
      Button grayoutButton = (Button) ViewBindings.findChildViewById(rootView, R.id.grayoutView);
      if (grayoutButton == null) {
        break missingId;
      }

      id = R.id.separator1;
      // No cast here, so any view type is accepted.
      View separator1 = ViewBindings.findChildViewById(rootView, R.id.separator1);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, R.id.separator3);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, R.id.separator4);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, R.id.separator5);
      if (separator5 == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the root cast throws ClassCastException unless
      // the root is a FrameLayout.
      return new BluetoothSettingBinding((FrameLayout) rootView, applyButton, autoConnectLayout,
          autoConnectSwitch, autoConnectText, changePinLayout, changePinSwitch, changePinText,
          deviceNameField, deviceNameLayout, deviceNameText, newPinField, newPinLayout, newPinText,
          securityLayout, securityTitle, securityValue, grayoutButton, separator1, separator3,
          separator4, separator5);
    }
    // getResourceName turns the stored int ID into its full resource name, so the message shows
    // the view's ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
