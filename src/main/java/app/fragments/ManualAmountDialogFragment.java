/*
 * Keypad dialog that builds a money amount in whole cents and posts it on the bus as an
 * AmountSetEvent for the payment option it was created with. The arguments give the title, the
 * option, an optional maximum and an optional start value, all converted to cents in onCreate.
 * Digit keys append to the current entry, one key appends two zeros, and another adds the entry to
 * a running total. Submit sends the total plus the entry, divided by 100. The maximum is checked
 * against the current entry only.
 */
package app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.databinding.ManualAmountBinding;
import app.dialog.BaseDialogFragment;
import app.events.AmountSetEvent;
import app.receipt.MainThreadLogger;
import app.receipt.ReceiptHelper;
import app.receipt.VibrateOnTouchListener;
import app.transaction.SolmioManager;
import fi.synemex.solmioqs.viewmodels.MultiPaymentItemViewModel;
import fi.solmiokassa.restaurant.R;
import org.parceler.Parcels;
import java.math.BigDecimal;

public class ManualAmountDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  /**
   * Assigned through ManualAmountDialogInjector; presenter supplies the currency symbol and bus
   * carries the result.
   */
  SolmioManager presenter;
  MainThreadLogger bus;
  private MultiPaymentItemViewModel paymentOption;
  /**
   * Cap used when no maximum argument is given: 1000000 cents, shown as 10000.
   */
  private long maxCents = 1000000L;
  private long initialCents = 0L;
  /**
   * currentCents is the entry being typed and shown. accumulatedCents holds the running total once
   * a digit follows the add key. pendingCommit marks that the next digit starts a new entry.
   */
  private long currentCents, accumulatedCents;
  private boolean pendingCommit;
  private ManualAmountBinding binding;


  /**
   * Add key: folds any held total into the entry so the display shows the sum, then marks that the
   * next digit moves it aside. For example, 5, 0, add, 2, add leaves currentCents at 52, shown as
   * 0.52.
   */
  private void accumulateEntry() {
    pendingCommit = true;
    currentCents += accumulatedCents;
    accumulatedCents = 0;
    refreshDisplay();
  }

  /**
   * pendingCommit is left as is; a following digit then moves zero into the total.
   */
  private void clearAmount() {
    currentCents = accumulatedCents = 0;
    refreshDisplay();
    ReceiptHelper.writeBuzzer("40");
  }

  /**
   * Amounts travel as BigDecimal strings so onCreate can rebuild them exactly; a null maximum or
   * start value keeps the defaults.
   */
  public static ManualAmountDialogFragment newInstance(String title, MultiPaymentItemViewModel view, BigDecimal maximum, BigDecimal inputAmount) {
    ManualAmountDialogFragment fragment = new ManualAmountDialogFragment();

    Bundle args = new Bundle();
    args.putString("arg_title", title);
    args.putParcelable("arg_payment_option_id", Parcels.wrap(view));

    if (maximum != null) {
      args.putString("arg_max_amount", maximum.toString());
    }

    if (inputAmount != null) {
      args.putString("arg_initial_amount", inputAmount.toString());
    }

    fragment.setArguments(args);

    return fragment;
  }

  private void submitAmount() {
    // The display shows only currentCents, but the posted amount also includes any total held in
    // accumulatedCents; dividing by 100 turns 1250 cents into 12.5.
    BigDecimal amount = new BigDecimal(currentCents + accumulatedCents);
    bus.post(new AmountSetEvent(paymentOption, amount.divide(new BigDecimal(100))));
    ReceiptHelper.writeBuzzer("40");
    dismiss();
  }

  /**
   * Vibration is added only when both a context and a vibrator service exist; one listener
   * instance is shared by all fourteen keys.
   */
  private void attachVibrationFeedback() {
    if (getContext() != null) {
      Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
      if (vibrator != null) {
        VibrateOnTouchListener v = new VibrateOnTouchListener(vibrator);
        binding.keypadButton1.setOnTouchListener(v);
        binding.keypadButton2.setOnTouchListener(v);
        binding.keypadButton3.setOnTouchListener(v);
        binding.keypadButton4.setOnTouchListener(v);
        binding.keypadButton5.setOnTouchListener(v);
        binding.keypadButton6.setOnTouchListener(v);
        binding.keypadButton7.setOnTouchListener(v);
        binding.keypadButton8.setOnTouchListener(v);
        binding.keypadButton9.setOnTouchListener(v);
        binding.keypadButton10.setOnTouchListener(v);
        binding.keypadButton11.setOnTouchListener(v);
        binding.keypadButton14.setOnTouchListener(v);
        binding.keypadButton13.setOnTouchListener(v);
        binding.keypadButton12.setOnTouchListener(v);
      }
    }
  }

  private void registerKeyListeners() {
    binding.keypadButton1.setOnClickListener(this);
    binding.keypadButton2.setOnClickListener(this);
    binding.keypadButton3.setOnClickListener(this);
    binding.keypadButton4.setOnClickListener(this);
    binding.keypadButton5.setOnClickListener(this);
    binding.keypadButton6.setOnClickListener(this);
    binding.keypadButton7.setOnClickListener(this);
    binding.keypadButton8.setOnClickListener(this);
    binding.keypadButton9.setOnClickListener(this);
    binding.keypadButton10.setOnClickListener(this);
    binding.keypadButton11.setOnClickListener(this);
    binding.keypadButton14.setOnClickListener(this);
    binding.keypadButton13.setOnClickListener(this);
    binding.keypadButton12.setOnClickListener(this);
  }

  /**
   * Shows currentCents in units, for example 705 as 7.05; the held total is not displayed.
   */
  private void refreshDisplay() {
    BigDecimal amount = new BigDecimal(currentCents);
    binding.setAmount(amount.divide(new BigDecimal(100)));
  }

  /**
   * Appends two zeros when the result stays within maxCents, for example 5 becomes 500 (shown as
   * 5); otherwise the key does nothing.
   */
  public void shiftDecimal() {
    if(currentCents*100L <= maxCents) {
      currentCents *= 100L;
      refreshDisplay();
    }
  }

  /**
   * A digit after the add key first moves the shown sum into accumulatedCents and restarts the
   * entry at zero. The digit is kept only if the new entry stays within maxCents. With a 25.50
   * limit (2550 cents), pressing 1 after 255 gives 2551, so it is ignored.
   */
  public void appendDigit(int digit) {
    if (pendingCommit) {
      pendingCommit = false;
      accumulatedCents += currentCents;
      currentCents = 0L;
    }

    if(currentCents*10L+digit <= maxCents) {
      currentCents = currentCents * 10L + digit;
      refreshDisplay();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Injection runs on attach, before onCreate and onCreateView use presenter and bus.
    getComponent().inject(this);
  }

  @Override
  public void onClick(View view) {
    // Ten keys act as digits, each carrying its digit as a String tag; a tag that is not a String,
    // or not a number, throws here.
    if(view == binding.keypadButton1
            || view == binding.keypadButton3
            || view == binding.keypadButton4
            || view == binding.keypadButton5
            || view == binding.keypadButton6
            || view == binding.keypadButton7
            || view == binding.keypadButton8
            || view == binding.keypadButton9
            || view == binding.keypadButton10
            || view == binding.keypadButton11) {
      appendDigit(Integer.parseInt((String) view.getTag()));
    } else if(view == binding.keypadButton2) {
      shiftDecimal();
    } else if(view == binding.keypadButton14) {
      submitAmount();
    } else if(view == binding.keypadButton13) {
      clearAmount();
    } else if(view == binding.keypadButton12) {
      accumulateEntry();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int style = STYLE_NO_TITLE;
    setStyle(style, R.style.ManualAmountDialogStyle);

    if (getArguments() != null) {
      paymentOption =
          (MultiPaymentItemViewModel) Parcels.unwrap(getArguments().getParcelable("arg_payment_option_id"));
      if (getArguments().containsKey("arg_max_amount")) {
        // Converted to whole cents; longValue drops fractions of a cent, so 12.345 gives 1234.
        maxCents = new BigDecimal(getArguments().getString("arg_max_amount")).multiply(new BigDecimal(100)).longValue();
      }

      if (getArguments().containsKey("arg_initial_amount")) {
        initialCents = new BigDecimal(getArguments().getString("arg_initial_amount")).multiply(new BigDecimal(100)).longValue();
      }
    }

    // The start value is clamped to the cap, so 120.00 with a 100.00 maximum starts at 10000
    // cents.
    currentCents = Math.min(initialCents,maxCents);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    if (getActivity() != null) {
      // With an activity present, the base dialog is replaced by one using this fragment's theme,
      // which is the style set in onCreate.
      dialog = new Dialog(getActivity(), getTheme()) {
      };
    }

    // Removes the title and makes the window background transparent, so only the layout's own
    // background shows.
    if (dialog.getWindow() != null) {
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ManualAmountBinding.inflate(inflater, container, false);
    // The currency symbol comes from the presenter, so injection must already have happened.
    binding.setAmountText(presenter.getCurrencySymbol());
    // Shows the clamped start value before any key is pressed.
    refreshDisplay();
    registerKeyListeners();
    attachVibrationFeedback();
    return binding.getRoot();
  }

  @Override public void onPause() {
    super.onPause();
    // Balanced with the registration in onResume.
    bus.unregister(this);
  }

  @Override public void onResume() {
    super.onResume();
    bus.register(this);
  }
}
