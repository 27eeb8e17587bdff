/*
 * Abstract binding that holds a title and a subtitle TextView, fixed at construction, plus
 * protected title and subtitle strings that nothing here assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  public final TextView titleView;

  public final TextView subtitleView;

  protected String titleText;

  protected String subtitleText;

  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
