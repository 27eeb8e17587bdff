/*
 * Holds references to the side menu layout's views, an icon, a list, a divider, three text views
 * and a container layout, given once by a subclass and kept as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SideMenuBinding extends ViewDataBinding
{

    public final ImageView iconView;
    public final ListView listView;
    public final View divider;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView merchantIdView;
    public final ConstraintLayout containerLayout;

  protected SideMenuBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
      ListView listView, View divider, TextView titleView, TextView subtitleView, TextView merchantIdView,
      ConstraintLayout containerLayout) {
    // The three text views share a type, so a subclass must pass them as title, subtitle and
    // merchant id in that order; a swap still compiles.
    super(bindingComponent, root, localFieldCount);
    this.iconView = iconView;
    this.listView = listView;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.merchantIdView = merchantIdView;
    this.containerLayout = containerLayout;
  }
}
