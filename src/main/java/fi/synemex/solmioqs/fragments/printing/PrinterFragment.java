/*
 * Lists sample prints for the printer chosen in the hosting activity and sends the selected one to
 * the printer. onCreate reads the printer id from the activity intent and the first stored printer
 * settings, then builds the rows. A click on rows 1 to 3 calls printReceipt, which shows the
 * shared loading dialog, builds raw bytes for that row and passes them to PrinterHelper.printRaw.
 * The result comes back through printCallback to handleCommunicationResult. That handler dismisses
 * the dialog and shows the result dialog only while the resumed flag is true; onResume sets the
 * flag and onPause clears it.
 */
package fi.synemex.solmioqs.fragments.printing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import escpos.PrinterCommands;
import escpos.PrinterProtocols;

import fi.solmiokassa.restaurant.R;

import app.fragments.CommonAlertDialogFragment;
import app.fragments.ItemListFragment;

import app.receipt.LoadingDialogHelper;

import app.printer.sdk.PrinterHelper;
import app.printer.sdk.PrinterSettingsStore;

import printing.PrinterAddressHelper;
import printing.PrinterConfig;

import receipt.ReceiptDataFactory;
import receipt.ReceiptLayout;

import logging.Logger;

public final class PrinterFragment extends ItemListFragment implements CommonAlertDialogFragment.Callback2 {
   /**
    * Loading dialog created once in onCreate. It is shown when a print starts and dismissed by the
    * offline branch, the result handler and onPause.
    */
   private AlertDialog dialog;
   /**
    * Read from the activity intent in onCreate. It picks the receipt layout, and when it is 9 it
    * changes which rows are built and stops clicks from printing.
    */
   private int printerId = -1;
   private boolean resumed;
   /**
    * Created once per fragment, so every printRaw call reports back to handleCommunicationResult
    * with this instance.
    */
   private final PrinterHelper.ResultCallback printCallback = (result) -> handleCommunicationResult(this, result);

   private final void printReceipt(int position) {
      Dialog loadingDialog = this.dialog;
      if (loadingDialog != null) {
         loadingDialog.show();
      }

      // Stays empty only for a position outside 1 to 3, and onItemClick already filters those out.
      byte[] rawReceiptData = new byte[0];
      FragmentActivity activity = this.requireActivity();
      PrinterConfig settings = new PrinterSettingsStore(activity).getFirstSettings();
      // Without stored settings, the emulation falls back to model index 0 and the paper width to
      // 384.
      PrinterProtocols.PrinterType emulation = PrinterAddressHelper.getPrinterType(settings != null ? settings.getModelIndex() : 0);
      int width;
      if (settings != null) {
         width = settings.getPaperWidth();
      } else {
         width = 384;
      }

      ReceiptLayout layout = ReceiptLayout.create(this.printerId, width);
      // Positions match the rows added in onCreate: 0 is the section title, 1 the text receipt, 2
      // the coupon and 3 the coupon rotated right by 90 degrees.
      switch(position) {
      case 1:
         rawReceiptData = ReceiptDataFactory.createTextReceiptData(emulation, layout, false, false);
         break;
      case 2:
         rawReceiptData = ReceiptDataFactory.createCouponData(emulation, layout, this.getResources(), width, PrinterCommands.Rotation.Normal);
         break;
      case 3:
         rawReceiptData = ReceiptDataFactory.createCouponData(emulation, layout, this.getResources(), width, PrinterCommands.Rotation.Right90);
      }

      // With no connection no callback will arrive, so the dialog shown above has to be dismissed
      // here.
      if (this.getStarPrinter().getConnection() == null) {
         Logger.error("PrinterFragment: Communication.starIoExtManager is not set up properly. Is the correct printer selected?");
         Toast.makeText(this.getContext(), this.getResources().getString(R.string.printing_printer_offline), 0).show();
         loadingDialog = this.dialog;
         if (loadingDialog != null) {
            loadingDialog.dismiss();
         }

      } else {
         Logger.debug("STAR: Command send start: print from PrinterFragment ");
         // The result is not returned here; handleCommunicationResult receives it later through
         // printCallback.
         PrinterHelper.printRaw(this.getStarPrinter(), rawReceiptData, this.getStarPrinter().getConnection(), 3000, this.printCallback);
      }
   }

   /**
    * The loading dialog is dismissed in both branches. The result dialog is added to the child
    * fragment manager only while the fragment is resumed, so a result that arrives after onPause
    * is dropped without any message.
    */
   private static final void handleCommunicationResult(PrinterFragment this$0, PrinterHelper.PrintResult it) {
      Dialog loadingDialog;
      if (this$0.resumed) {
         loadingDialog = this$0.dialog;
         if (loadingDialog != null) {
            loadingDialog.dismiss();
         }

         // The tag CommResultDialog is the id that onDialogResult later receives.
         CommonAlertDialogFragment dlg = CommonAlertDialogFragment.ARGUMENT_KEYS.newInstance("CommResultDialog");
         String title = this$0.getResources().getString(R.string.printing_communication_result_label);
         dlg.setTitleText(title);
         String message = PrinterHelper.getErrorMessage(this$0.getContext(), it);
         dlg.setMessageText(message);
         String buttonText = this$0.getResources().getString(R.string.button_ok);
         dlg.setPositiveButtonText(buttonText);
         FragmentManager fragmentManager = this$0.getChildFragmentManager();
         dlg.showDialog(fragmentManager);
      } else {
         loadingDialog = this$0.dialog;
         if (loadingDialog != null) {
            loadingDialog.dismiss();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LoadingDialogHelper.Companion loadingDialogs = LoadingDialogHelper.Companion;
      Context context = this.requireContext();
      this.dialog = loadingDialogs.createLoadingDialog(context, false);
      Activity activity = this.getActivity();
      Intent intent = activity != null ? activity.getIntent() : null;
      Integer extraPrinterId;
      if (intent != null) {
         // Defaults to 0 when the intent has no printer id extra.
         extraPrinterId = intent.getIntExtra(CommonActivity.EXTRAS.getPrinterIdExtraKey(), 0);
      } else {
         extraPrinterId = null;
      }

      this.printerId = extraPrinterId;
      FragmentActivity fragmentActivity = this.requireActivity();
      PrinterConfig settings = new PrinterSettingsStore(fragmentActivity).getFirstSettings();
      int typeId;
      if (settings != null) {
         typeId = settings.getModelIndex();
      } else {
         // -1 is passed to isTextSupported when no settings are stored, whereas printReceipt uses
         // 0 for the emulation in that case.
         typeId = -1;
      }

      int width;
      if (settings == null) {
         width = 384;
      } else {
         width = settings.getPaperWidth();
      }

      ReceiptLayout layout = ReceiptLayout.create(this.printerId, width);
      String layoutName = layout.getName();
      // Prepared before any row is added; layoutName was already read from it.
      layout.prepare();
      // For printer id 9, the list gets the section title and the text receipt row twice and no
      // coupon rows, and onItemClick prints nothing for that printer.
      if (this.printerId != 9) {
         String text = this.getResources().getString(R.string.printing_sample_title);
         this.addSectionTitle(text);
         StringBuilder builder = new StringBuilder();
         text = this.getResources().getString(R.string.printing_sample_text_receipt);
         // The row label is the layout name, a space and the text receipt string. Its enabled flag
         // comes from whether the model supports text.
         this.addRow(builder.append(layoutName).append(" ").append(text).toString(), PrinterAddressHelper.isTextSupported(typeId));
         text = this.getResources().getString(R.string.printing_sample_raster_coupon);
         this.addTitleRow(text);
         text = this.getResources().getString(R.string.printing_sample_raster_coupon_rotated);
         this.addTitleRow(text);
      } else {
         String text = this.getResources().getString(R.string.printing_sample_title);
         this.addSectionTitle(text);
         StringBuilder builder = new StringBuilder();
         text = this.getResources().getString(R.string.printing_sample_text_receipt);
         this.addRow(builder.append(layoutName).append(" ").append(text).toString(), PrinterAddressHelper.isTextSupported(typeId));
         text = this.getResources().getString(R.string.printing_sample_title);
         this.addSectionTitle(text);
         builder = new StringBuilder();
         text = this.getResources().getString(R.string.printing_sample_text_receipt);
         this.addRow(builder.append(layoutName).append(" ").append(text).toString(), PrinterAddressHelper.isTextSupported(typeId));
      }

   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      super.onItemClick(parent, view, position, id);
      // Checks both the printer id and the range, so only the three sample rows start a print. For
      // example, position 0, the title row, is ignored.
      if (this.printerId != 9 && 1 <= position && position < 4) {
         this.printReceipt(position);
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      // Cleared before dismissing, so a print result that arrives while paused skips the result
      // dialog.
      this.resumed = false;
      Dialog loadingDialog = this.dialog;
      if (loadingDialog != null) {
         loadingDialog.dismiss();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.resumed = true;
   }

   @Override
   public void onDialogResult(String id, Intent data) {
      // The result is checked but not acted on
      data.hasExtra(CommonAlertDialogFragment.ARGUMENT_KEYS.extraKey());
   }
}
