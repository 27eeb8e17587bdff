/*
 * Shows a list of MobilePay history entries in a card-styled dialog with a close button.
 * Factory.newInstance copies the entries into the argument Bundle. On first use, the lazy
 * historyItems reads them back, and onCreateView hands a mutable copy to MobilePayHistoryAdapter
 * laid out by a LinearLayoutManager. onCreateDialog builds a CardPaymentDialog with the card
 * background that taps outside cannot cancel. Fields set in onCreateView are re-read with null
 * checks that throw UninitializedPropertyAccessException when unset.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MobilePayHistoryAdapter;

import app.databinding.BaseListBinding;

import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

/**
 * This dialog displays the MobilePay history entries passed in its arguments.
 */
public final class MobilePayHistoryDialogFragment extends DialogFragment {

  /**
   * Shared Factory instance; callers create the fragment with Companion.newInstance(entries).
   */
  public static final Factory Companion = new Factory(null);
  public static final int MAX_VISIBLE_ITEMS = 8;

  private BaseListBinding binding;
  private MobilePayHistoryAdapter adapter;
  /**
   * Builds the list from the arguments. Missing arguments, a missing key, or a list that TypeIntrinsics.h
   * rejects all give an empty list.
   */
  private final Lazy historyItems = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
    @Override
    public final List invoke() {
      // Runs once, on the first getHistoryItems call. The Lazy caches the result, so later changes
      // to the arguments are not seen.
      Bundle arguments = MobilePayHistoryDialogFragment.this.getArguments();
      ArrayList items = null;
      ArrayList parcelableArrayList;
      if (arguments != null) {
        parcelableArrayList = arguments.getParcelableArrayList("mobile_pay_history_items");
      } else {
        parcelableArrayList = null;
      }

      if (TypeIntrinsics.isMutableList(parcelableArrayList)) {
        items = parcelableArrayList;
      }
      return items == null ? new ArrayList<>() : items;
    }
  });

  private final List getHistoryItems() {
    return (List) historyItems.getValue();
  }

  /**
   * Static close handler that receives the fragment explicitly; checkNotNullParameter throws if it
   * is null.
   */
  private static final void onCloseClicked(MobilePayHistoryDialogFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The dialog uses the fragment's theme. Window feature 1 is requested here because a window
    // accepts feature requests only before content is set.
    Dialog dialog = new CardPaymentDialog(this.requireActivity(), this.getTheme());
    if (dialog.getWindow() != null) {
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      window.requestFeature(1);
    }

    dialog.setCanceledOnTouchOutside(false);
    Drawable shape = ContextCompat.getDrawable(this.requireContext(), R.drawable.shape_dialog_card_payment);
    // checkNotNull throws if the dialog has no window.
    Window window = dialog.getWindow();
    Intrinsics.checkNotNull(window);
    window.setBackgroundDrawable(shape);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_mobilepay_history_dialog, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf…          false\n        )");
    this.binding = (BaseListBinding) inflated;
    // toMutableList builds a fresh list, so the adapter does not share the lazily cached list.
    this.adapter = new MobilePayHistoryAdapter(CollectionsKt.toMutableList(this.getHistoryItems()));
    BaseListBinding currentBinding = this.binding;
    // binding was assigned just above, so this check passes;
    // throwUninitializedPropertyAccessException throws before the null assignment could run.
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    RecyclerView list = currentBinding.list;
    MobilePayHistoryAdapter currentAdapter = this.adapter;
    if (currentAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      currentAdapter = null;
    }

    list.setAdapter(currentAdapter);
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    currentBinding.list.setLayoutManager(new LinearLayoutManager(this.requireContext()));
    currentBinding = this.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }

    // The lambda passes this fragment into the static handler.
    currentBinding.button.setOnClickListener(view -> onCloseClicked(this, view));
    ViewDataBinding rootBinding = this.binding;
    if (rootBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      rootBinding = null;
    }

    View root = rootBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  public static final class Factory {

    private Factory() { }

    /**
     * Copies the entries into a new ArrayList, so later changes to the caller's list do not reach
     * the fragment. The copy is stored under the key that historyItems reads. The entries go
     * through putParcelableArrayList, so they must be Parcelable for the Bundle to be written.
     */
    public final MobilePayHistoryDialogFragment newInstance(List cyrazoMobilePayEventLogEntries) {
      Intrinsics.checkNotNullParameter(cyrazoMobilePayEventLogEntries, "cyrazoMobilePayEventLogEntries");
      MobilePayHistoryDialogFragment fragment = new MobilePayHistoryDialogFragment();
      Bundle args = new Bundle();
      args.putParcelableArrayList("mobile_pay_history_items", new ArrayList<>((Collection) cyrazoMobilePayEventLogEntries));
      fragment.setArguments(args);
      return fragment;
    }

    /**
     * Companion is created through this constructor with a null marker, and it delegates to the
     * private constructor.
     */
    public Factory(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
