/*
 * Plain view binding for the fragment_printer_ext layout. inflate builds the view tree, and bind
 * finds the status text view and the test print button by id and returns them with the FrameLayout
 * root. bind throws for the first id it cannot find, so a caller gets either a complete binding or
 * an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.solmiokassa.restaurant.R;

import androidx.viewbinding.ViewBindings;

public final class PrinterExtBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button testPrintButton;

  private PrinterExtBinding(@NonNull FrameLayout rootView, @NonNull TextView statusText,
      @NonNull Button testPrintButton) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.testPrintButton = testPrintButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that it supplies layout params; the view is
    // added afterwards only when requested. A null parent with attachToParent true therefore ends
    // in a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_printer_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterExtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing view and leaves id holding that view's id for
    // the error message.
    missingId: {
      id = R.id.statusTextView;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.testPrintButton;
      Button testPrintButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testPrintButton == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException.
      return new PrinterExtBinding((FrameLayout) rootView, statusText, testPrintButton);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
