/*
 * A plain Dialog with a package-private constructor taking an activity and theme.
 */
package app.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class CardPaymentDialog extends Dialog {
   CardPaymentDialog(FragmentActivity activity, int theme) {
      super(activity, theme);
   }
}
