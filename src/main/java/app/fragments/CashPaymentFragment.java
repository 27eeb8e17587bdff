/*
 * Drives the cash-payment screen. A factory packs a receipt model into the arguments. onCreate
 * inflates the binding, injects the view model and bus, and gives the view model its context,
 * fragment manager and unwrapped receipt before initializing it. onCreateView binds the view model
 * to the layout and sends the three buttons and the back key to the view model's completion calls.
 * While resumed, both the fragment and its view model are registered on the bus, so manual amount
 * events reach addManualAmount, and the registered listener runs when the fragment is destroyed.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.databinding.CashPaymentFragmentBinding;
import app.callbacks.VoidCallback;
import app.events.AmountSetEvent;
import app.events.BooleanEvent;
import app.receipt.MainThreadLogger;
import com.squareup.otto.Subscribe;
import fi.synemex.solmioqs.models.ReceiptModel;
import fi.synemex.solmioqs.viewmodels.CashPaymentViewModel;
import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;
import com.elvishew.xlog.XLog;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public final class CashPaymentFragment extends InjectedFragment implements View.OnKeyListener {
  /**
   * Static holder for the newInstance factory; the marker argument only selects the public
   * constructor.
   */
  public static final Companion companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
  public static final int MAX_DIGITS = 8;
  /**
   * Assigned from outside by CashPaymentFragmentInjector and read through getViewModel and getBus,
   * which throw while the field is still unset.
   */
  public CashPaymentViewModel viewModel;
  public MainThreadLogger bus;
  public CashPaymentFragmentBinding binding;
  /**
   * Optional callback run from onDestroy; it stays null unless setListener is called.
   */
  private VoidCallback listener;

  /**
   * Shared by the Cancel button and the back key, so both end the payment through
   * completeWithoutChange.
   */
  private final void cancelPayment() {
    getViewModel().completeWithoutChange();
  }

  private static final void onCancelClicked(CashPaymentFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    XLog.i("CashPaymentFragment: Cancel-button clicked");
    this$0.cancelPayment();
  }

  /**
   * Finish and Skip both call completeWithChange; they differ only in the logged message.
   */
  private static final void onFinishClicked(CashPaymentFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    XLog.i("CashPaymentFragment: Finish-button clicked");
    this$0.getViewModel().completeWithChange();
  }

  private static final void onSkipClicked(CashPaymentFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    XLog.i("CashPaymentFragment: Skip-button clicked");
    this$0.getViewModel().completeWithChange();
  }

  /**
   * Throws UninitializedPropertyAccessException until onCreate has set the binding, so the return
   * after it is never reached.
   */
  public final CashPaymentFragmentBinding getBinding() {
    CashPaymentFragmentBinding cashPaymentFragmentBinding = this.binding;
    if (cashPaymentFragmentBinding != null) {
      return cashPaymentFragmentBinding;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      return null;
    }
  }
  /**
   * Throws until injection has set the bus.
   */
  public final MainThreadLogger getBus() {
    MainThreadLogger mainThreadLogger = this.bus;
    if (mainThreadLogger != null) {
      return mainThreadLogger;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("bus");
      return null;
    }
  }

  /**
   * Throws until injection has set the view model, so nothing may call this before
   * fragmentComponent().inject in onCreate.
   */
  public final CashPaymentViewModel getViewModel() {
    CashPaymentViewModel cashPaymentViewModel = this.viewModel;
    if (cashPaymentViewModel != null) {
      return cashPaymentViewModel;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      return null;
    }
  }

  public final void setBinding(CashPaymentFragmentBinding cashPaymentFragmentBinding) {
    Intrinsics.checkNotNullParameter(cashPaymentFragmentBinding, "<set-?>");
    this.binding = cashPaymentFragmentBinding;
  }

  public final void setListener(VoidCallback listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  /**
   * Bus handler, active only between onResume and onPause; it forwards the chosen payment item and
   * amount to the view model and throws if either is null.
   */
  @Subscribe
  public final void onAmountSet(AmountSetEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    CashPaymentViewModel cashPaymentViewModel = this.getViewModel();
    MultiPaymentItemViewModel paymentItem = event.paymentItem;
    Intrinsics.checkNotNullExpressionValue(paymentItem, "event.paymentItem");
    BigDecimal amount = event.amount;
    Intrinsics.checkNotNullExpressionValue(amount, "event.amount");
    cashPaymentViewModel.addManualAmount(paymentItem, amount);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated here rather than in onCreateView, so the binding exists before the view model is
    // set up and onCreateView only has to wire it.
    CashPaymentFragmentBinding inflated = CashPaymentFragmentBinding.inflate(this.getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
    this.setBinding(inflated);
    // Must run before the first getViewModel or getBus call, since both throw until their fields
    // are set.
    this.fragmentComponent().inject(this);
    CashPaymentViewModel cashPaymentViewModel = this.getViewModel();
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    cashPaymentViewModel.setContext(context);
    cashPaymentViewModel = this.getViewModel();
    FragmentManager parentFragmentManager = this.getParentFragmentManager();
    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
    cashPaymentViewModel.setFragmentManager(parentFragmentManager);
    cashPaymentViewModel = this.getViewModel();
    Bundle arguments = this.getArguments();
    // Reads the receipt stored by newInstance under the same key; a fragment made without
    // arguments passes null to unwrap.
    cashPaymentViewModel.setReceiptModel((ReceiptModel) org.parceler.Parcels.unwrap(arguments != null ? arguments.getParcelable("arg_receipt_model") : null));
    // Called last, after context, fragment manager and receipt model are all set.
    this.getViewModel().initialize();
    XLog.i("CashPaymentFragment: Fragment created");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Binding the view model lets the layout read its state directly.
    this.getBinding().setViewModel(this.getViewModel());
    final CashPaymentFragment fragment = this;
    this.getBinding().cancelButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
        CashPaymentFragment.onCancelClicked(fragment, it);
      }
    }));
    this.getBinding().okButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
        CashPaymentFragment.onFinishClicked(fragment, it);
      }
    }));
    this.getBinding().payButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
        CashPaymentFragment.onSkipClicked(fragment, it);
      }
    }));
    // Posts false on the bus each time the view is created; this happens before onResume, so this
    // fragment is not yet registered to receive it.
    this.getBus().post(new BooleanEvent(false));
    View root = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  @Override
  public void onDestroy() {
    // Notifies the owner before the superclass teardown; nothing runs if no listener was set.
    VoidCallback callback = this.listener;
    if (callback != null) {
      callback.run();
    }

    super.onDestroy();
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // Acts only on key-up (action 1) of the back key (code 4), so one press is handled once rather
    // than on both down and up; returning true consumes it.
    if (event != null && event.getAction() == 1) {
      if (keyCode == 4) {
        this.cancelPayment();
        XLog.i("CashPaymentFragment: back-key input received");
        return true;
      }
    }
    return false;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reverse order of onResume, so no bus events reach the view model or fragment while paused.
    this.getBus().unregister((Object)this.getViewModel());
    this.getBus().unregister((Object)this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registering here and unregistering in onPause keeps subscriptions balanced across each
    // resume.
    this.getBus().register((Object)this);
    this.getBus().register((Object)this.getViewModel());
    // The root view must be focusable and focused to receive key events, which is how the back key
    // reaches onKey.
    View view = this.getView();
    if (view != null) {
      view.setFocusableInTouchMode(true);
      view.requestFocus();
      view.setOnKeyListener((View.OnKeyListener)this);
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }
    /**
     * Counterpart of onCreate: the receipt is wrapped with Parceler under arg_receipt_model, the
     * key onCreate unwraps.
     */
    public final CashPaymentFragment newInstance(ReceiptModel receiptModel) {
      Intrinsics.checkNotNullParameter(receiptModel, "receiptModel");
      Bundle args = new Bundle();
      args.putParcelable("arg_receipt_model", org.parceler.Parcels.wrap(receiptModel));
      CashPaymentFragment fragment = new CashPaymentFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
