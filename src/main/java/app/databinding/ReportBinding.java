/*
 * Abstract binding base holding twenty-four views in public final fields and twenty-one protected
 * variables: sixteen Strings and five Boolean flags. The constructor only stores the views.
 * Nothing in this class reads or assigns the variables, which are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportBinding extends ViewDataBinding {

  public final TextView titleView;
  public final LinearLayoutCompat headerList;
  public final TextView subtotalView;
  public final LinearLayoutCompat taxList;
  public final LinearLayoutCompat discountList;
  public final RecyclerView paymentItems;
  public final LinearLayoutCompat paymentList;
  public final LinearLayoutCompat changeList;
  public final TextView dateView;
  public final TextView noteView;
  public final TextView cashierView;
  public final LinearLayoutCompat paymentMethodList;
  public final RecyclerView lineItemsView;
  public final LinearLayoutCompat footerList;
  public final TextView summaryView;
  public final RecyclerView summaryItems;
  public final LinearLayoutCompat summaryList;
  public final TextView kioskView;
  public final LinearLayoutCompat kioskList;
  public final TextView terminalView;
  public final TextView statusView;
  public final LinearLayoutCompat statusList;
  public final RecyclerView statusItems;
  public final TextView footerView;
  // variables
  protected String headerText;
  protected String hintText;
  /**
   * These are Boolean wrappers rather than boolean, so each flag can also be null as a third state
   * besides true and false. Unboxing a null flag throws NullPointerException, so readers must
   * check for null first.
   */
  protected Boolean isPaid;
  protected String receiptText;
  protected Boolean isRefund;
  protected String headerText2;
  protected Boolean headerVisible;
  protected String subtotalText;
  protected String taxText;
  protected String totalText;
  protected String discountText;
  protected String tenderText;
  protected String changeText;
  protected String dateText;
  protected Boolean hasItems;
  protected String noteText;
  protected Boolean hasNote;
  protected String cashierText;
  protected String kioskText;
  protected String terminalText;
  protected String statusText;

  /**
   * Views are matched by position: ten TextViews, ten LinearLayoutCompats and four RecyclerViews.
   * Swapping two parameters of the same type still compiles but stores the wrong view, so a
   * subclass must pass them in exactly this order.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
      LinearLayoutCompat headerList, TextView subtotalView,
      LinearLayoutCompat taxList, LinearLayoutCompat discountList,
      RecyclerView paymentItems, LinearLayoutCompat paymentList,
      LinearLayoutCompat changeList, TextView dateView, TextView noteView, TextView cashierView,
      LinearLayoutCompat paymentMethodList, RecyclerView lineItemsView,
      LinearLayoutCompat footerList, TextView summaryView, RecyclerView summaryItems,
      LinearLayoutCompat summaryList, TextView kioskView, LinearLayoutCompat kioskList,
      TextView terminalView, TextView statusView, LinearLayoutCompat statusList,
      RecyclerView statusItems, TextView footerView) {
    // Each view is stored once. The fields are final, so they cannot be pointed at another view
    // after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.headerList = headerList;
    this.subtotalView = subtotalView;
    this.taxList = taxList;
    this.discountList = discountList;
    this.paymentItems = paymentItems;
    this.paymentList = paymentList;
    this.changeList = changeList;
    this.dateView = dateView;
    this.noteView = noteView;
    this.cashierView = cashierView;
    this.paymentMethodList = paymentMethodList;
    this.lineItemsView = lineItemsView;
    this.footerList = footerList;
    this.summaryView = summaryView;
    this.summaryItems = summaryItems;
    this.summaryList = summaryList;
    this.kioskView = kioskView;
    this.kioskList = kioskList;
    this.terminalView = terminalView;
    this.statusView = statusView;
    this.statusList = statusList;
    this.statusItems = statusItems;
    this.footerView = footerView;
  }

}
