/*
 * Abstract data binding base for an item layout: it exposes the item's four texts, action button,
 * icon, footer and a root view as public final fields set once by the constructor, and leaves
 * setTitle to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;
  public final Button actionButton;
  public final ImageView iconView;
  public final TextView footerText;
  /**
   * Kept apart from ViewDataBinding's own root because the constructor takes both _root and root,
   * which may be different views.
   */
  public final View root;
  protected String title;

  protected ItemBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View root,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      ImageView iconView,
      Button actionButton,
      TextView footerText) {
    // _localFieldCount is passed through as the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.footerText = footerText;
  }

  /**
   * Implemented by subclasses; nothing in this class reads or writes the protected title field.
   */
  public abstract void setTitle(String title);
}
