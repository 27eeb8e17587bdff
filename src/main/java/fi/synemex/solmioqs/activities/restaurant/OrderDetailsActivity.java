/*
 * Hosts the order details screen. onCreate injects services, builds an OrderViewModel through a
 * factory and loads an order passed as JSON in the intent. It then wires the view model's LiveData
 * to toasts and dialogs and hands the layout's ComposeView to the Compose order screen. Action
 * classes in this package reach the private view model and close path through static accessors.
 * Payment fragments are added when a FragmentArgsEvent arrives on the bus, which is registered
 * from onCreate until onDestroy.
 */
package fi.synemex.solmioqs.activities.restaurant;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import ad.OrderDetailsViewModelFactory;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.squareup.otto.Subscribe;

import app.dialog.CardPaymentDialogFragment;
import app.dialog.ReceiptComposeDialog;

import fi.synemex.solmioqs.models.restaurant.Order;
import fi.solmiokassa.restaurant.R;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import app.order.OrderViewModel;

import kotlin.Unit;
import app.binding.TidyPayFragment;

import app.vivawallet.VivaWalletFragment;

import app.base.BaseActivity;

import printing.ReceiptPrinter;
import app.transaction.SolmioManager;
import app.transaction.TransactionManager;

import app.orders.OrderRepository;

import app.ui.ComposableHostKt;

import app.events.FragmentArgsEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.receipt.MainThreadLogger;

public final class OrderDetailsActivity extends BaseActivity implements CardPaymentDialogFragment.DismissListener {
   public static final OrderDetailsActivity.Companion Companion = new OrderDetailsActivity.Companion((DefaultConstructorMarker)null);
   public static final int gridSpan;
   /**
    * The service fields are public and filled by the inject call in onCreate. Read them through
    * the getters below, which throw instead of returning null.
    */
   public SolmioManager solmioManager;
   public TransactionManager transactionManager;
   public OrderRepository orderRepository;
   public MainThreadLogger bus;
   public ReceiptPrinter printer;
   /**
    * Assigned in onCreate from the ViewModelProvider, so it is null before then. Every reader
    * shown checks for null and throws UninitializedPropertyAccessException.
    */
   private OrderViewModel viewModel;

   static {
      gridSpan = 8;
   }

   /**
    * Static accessor that gives the action classes in this package the private view model. It
    * returns null before onCreate assigns it.
    */
   public static final OrderViewModel getViewModel(OrderDetailsActivity activity) {
      return activity.viewModel;
   }

   public static final void cancelOrder(OrderDetailsActivity activity) {
      activity.closeWithResult();
   }

   /**
    * Result code 2 is set before finish so the launching activity receives it; the back path sets
    * 3 instead.
    */
   private final void closeWithResult() {
      this.setResult(2);
      this.finish();
   }

   @Override
   public void onDialogClosed(boolean result) {
   }

   /**
    * Each getter returns its injected field, or throws UninitializedPropertyAccessException naming
    * the field if inject has not run. The null return after the throw is never reached.
    */
   public final MainThreadLogger getBus() {
      MainThreadLogger currentBus = this.bus;
      if (currentBus != null) {
         return currentBus;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("bus");
         return null;
      }
   }

   public final OrderRepository getOrderRepository() {
      OrderRepository currentRepository = this.orderRepository;
      if (currentRepository != null) {
         return currentRepository;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("orderRepository");
         return null;
      }
   }

   public final ReceiptPrinter getPrinter() {
      ReceiptPrinter currentPrinter = this.printer;
      if (currentPrinter != null) {
         return currentPrinter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("printer");
         return null;
      }
   }

   public final SolmioManager getSolmioManager() {
      SolmioManager currentManager = this.solmioManager;
      if (currentManager != null) {
         return currentManager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("solmioManager");
         return null;
      }
   }

   public final TransactionManager getTransactionManager() {
      TransactionManager currentManager = this.transactionManager;
      if (currentManager != null) {
         return currentManager;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("transactionManager");
         return null;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // inject must run before any getter below, because every getter throws while its field is
      // still null.
      super.onCreate(savedInstanceState);
      this.getActivityComponent().inject(this);
      // Registered here and unregistered in onDestroy, so @Subscribe methods such as
      // onCreateFragmentEvent get events only during that span.
      this.getBus().register(this);
      OrderDetailsViewModelFactory factory = new OrderDetailsViewModelFactory(this.getSolmioManager(), this.getTransactionManager(), this.getOrderRepository(), this.getBus(), this.getPrinter());
      // A ViewModelProvider scoped to this activity returns the existing OrderViewModel on
      // recreation. It uses the factory only when no view model exists yet.
      OrderViewModel createdViewModel = (OrderViewModel)(new ViewModelProvider(this, factory)).get(OrderViewModel.class);
      this.viewModel = createdViewModel;
      if (createdViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         createdViewModel = null;
      }

      // Error events carry string resource ids, and each one is shown as a toast while the
      // observer is active under this activity's lifecycle.
      LiveData errorMessages = createdViewModel.getErrorLiveData();
      final class ShowMessageFunction extends Lambda implements Function1 {
         ShowMessageFunction() {
            super(1);
         }

         public final void showMessage(Integer messageRes) {
            // A null id throws NullPointerException here, before any toast is made.
            Intrinsics.checkNotNullExpressionValue(messageRes, "messageRes");
            Toast.makeText(OrderDetailsActivity.this, messageRes.intValue(), 0).show();
         }

         @Override
         public Object invoke(Object value) {
            this.showMessage((Integer)value);
            return Unit.INSTANCE;
         }
      }
      errorMessages.observe(this, new FunctionObserverWrapper(new ShowMessageFunction()));
      // On back: report result 3, disable this callback and re-dispatch the back press.
      OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            OrderDetailsActivity.this.setResult(3);
            // Disabling comes first so the re-dispatched back press skips this callback and
            // reaches the default handling. Otherwise it would come back here again.
            this.setEnabled(false);
            OrderDetailsActivity.this.getOnBackPressedDispatcher().onBackPressed();
         }
      };
      this.getOnBackPressedDispatcher().addCallback(this, backCallback);
      // The order arrives as a JSON string under the _order_extra key. A missing bundle, a missing
      // key or an empty string skips loading altogether.
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         String orderJson = extras.getString("_order_extra");
         if (orderJson != null) {
            boolean isEmpty;
            if (orderJson.length() == 0) {
               isEmpty = true;
            } else {
               isEmpty = false;
            }

            if (!isEmpty) {
               OrderViewModel orderViewModel = this.viewModel;
               if (orderViewModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  orderViewModel = null;
               }

               // Gson maps the JSON onto Order, and malformed JSON makes fromJson throw out of
               // onCreate. The clerk list must be non-null, or the check below throws.
               Order order = (Order)(new Gson()).fromJson(orderJson, Order.class);
               List clerks = this.getSolmioManager().getClerks();
               Intrinsics.checkNotNullExpressionValue(clerks, "solmioManager.clerks");
               orderViewModel.loadOrder(order, clerks);
            }
         }
      }

      OrderViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         currentViewModel = null;
      }

      // Values from getActionEvents are ReceiptComposeDialog instances. Each is shown under the
      // tag mobilePayFragment with this activity as listener, and a null value shows nothing.
      LiveData mobilePayEvents = currentViewModel.getActionEvents();
      final class ShowMobilePayFunction extends Lambda implements Function1 {
         ShowMobilePayFunction() {
            super(1);
         }

         public final void showMobilePay(ReceiptComposeDialog fragment) {
            if (fragment != null) {
               fragment.setListener(OrderDetailsActivity.this);
               fragment.show(OrderDetailsActivity.this.getSupportFragmentManager(), "mobilePayFragment");
            }

         }

         @Override
         public Object invoke(Object value) {
            this.showMobilePay((ReceiptComposeDialog)value);
            return Unit.INSTANCE;
         }
      }
      mobilePayEvents.observe(this, new FunctionObserverWrapper(new ShowMobilePayFunction()));
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         currentViewModel = null;
      }

      // Values from getReceiptEvents are CardPaymentDialogFragment instances. This activity is set
      // as the dismiss listener and the dialog is shown under the tag cardFragment; a null value
      // is ignored.
      LiveData cardPaymentEvents = currentViewModel.getReceiptEvents();
      final class ShowCardPaymentFunction extends Lambda implements Function1 {
         ShowCardPaymentFunction() {
            super(1);
         }

         public final void showCardPayment(CardPaymentDialogFragment fragment) {
            if (fragment != null) {
               fragment.setDismissListener(OrderDetailsActivity.this);
               fragment.show(OrderDetailsActivity.this.getSupportFragmentManager(), "cardFragment");
            }

         }

         @Override
         public Object invoke(Object value) {
            this.showCardPayment((CardPaymentDialogFragment)value);
            return Unit.INSTANCE;
         }
      }
      cardPaymentEvents.observe(this, new FunctionObserverWrapper(new ShowCardPaymentFunction()));
      // The layout must be set before findViewById can find the ComposeView it contains.
      this.setContentView(R.layout.activity_order_details);
      final class ScreenContent extends Lambda implements Function2 {
         ScreenContent() {
            super(2);
         }

         public final void composeContent(Composer composer, int changed) {
            // Compose skip check: if the changed flags allow skipping and the composer is
            // skipping, the whole group is skipped instead of recomposing the host.
            if ((changed & 11) != 2 || !composer.getSkipping()) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-1236407099, changed, -1, "fi.synemex.solmioqs.activities.restaurant.OrderDetailsActivity.onCreate.<anonymous> (OrderDetailsActivity.kt:105)");
               }

               ComposableHostKt.ComposableHost(false, (Function2) ComposableLambdaKt.composableLambda(composer, -1590209665, true, new OrderDetailsComposeContent(OrderDetailsActivity.this)), composer, 48, 1);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

            } else {
               composer.skipToGroupEnd();
            }
         }

         @Override
         public Object invoke(Object first, Object second) {
            this.composeContent((Composer)first, ((Number)second).intValue());
            return Unit.INSTANCE;
         }
      }
      ((ComposeView)this.findViewById(R.id.order_details_compose_view)).setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1236407099, true, new ScreenContent()));
   }

   /**
    * Chooses the payment fragment by the configured posMode. DEV and TIDYPAY add a
    * TidyPayFragment, VIVAWALLET and SEITA add a VivaWalletFragment, and any other mode adds
    * nothing. Each fragment carries the event's arguments, is added without a container view and
    * is tagged with its class name.
    */
   @Subscribe
   public final void onCreateFragmentEvent(FragmentArgsEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      Fragment fragment;
      // posMode is read again for each comparison, and areEqual handles null, so a null mode falls
      // through every branch.
      if (Intrinsics.areEqual(this.getSolmioManager().getConfiguration().posMode, "DEV")) {
         fragment = new TidyPayFragment();
         fragment.setArguments(event.getArgs());
         // commit schedules the transaction, so the fragment is attached later, not by the time
         // this method returns.
         this.getSupportFragmentManager().beginTransaction().add(fragment, "TidyPayFragment").commit();
      } else if (Intrinsics.areEqual(this.getSolmioManager().getConfiguration().posMode, "TIDYPAY")) {
         fragment = new TidyPayFragment();
         fragment.setArguments(event.getArgs());
         this.getSupportFragmentManager().beginTransaction().add(fragment, "TidyPayFragment").commit();
      } else if (Intrinsics.areEqual(this.getSolmioManager().getConfiguration().posMode, "VIVAWALLET")) {
         fragment = new VivaWalletFragment();
         fragment.setArguments(event.getArgs());
         this.getSupportFragmentManager().beginTransaction().add(fragment, "VivaWalletFragment").commit();
      } else if (Intrinsics.areEqual(this.getSolmioManager().getConfiguration().posMode, "SEITA")) {
         fragment = new VivaWalletFragment();
         fragment.setArguments(event.getArgs());
         this.getSupportFragmentManager().beginTransaction().add(fragment, "VivaWalletFragment").commit();
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Unregistering here stops bus events from reaching an activity that is being destroyed.
      this.getBus().unregister(this);
   }

   /**
    * Holds no state; the constructor that takes a DefaultConstructorMarker only delegates to the
    * private one.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
