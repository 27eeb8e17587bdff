/*
 * Abstract base that keeps a FloatingActionButton in a public final field and declares
 * spannableText and count variables for subclasses. Nothing here reads or sets those variables.
 */
package app.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBinding extends ViewDataBinding {

  public final FloatingActionButton actionButton;
  // variables
  protected Spannable spannableText;
  protected int count;

  protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

}
