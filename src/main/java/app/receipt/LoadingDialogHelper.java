/*
 * Builds a loading dialog from the layout_loading_dialog layout, reached through the static
 * Companion.
 */
package app.receipt;

import android.app.AlertDialog;
import android.content.Context;

import fi.solmiokassa.restaurant.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadingDialogHelper {
    public static final Companion Companion;

    public LoadingDialogHelper() {
        super();
    }

    static {
        Companion = new Companion (null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * The dialog is created but not shown, so the caller must call show(). With isCancellable
         * false, back presses and taps outside the dialog do not dismiss it.
         */
        public final AlertDialog createLoadingDialog(Context context, boolean isCancellable) {
            Intrinsics.checkNotNullParameter(context, "context");

            AlertDialog.Builder builder = new AlertDialog.Builder (context);

            builder.setCancelable (isCancellable);

            builder.setView (R.layout.layout_loading_dialog);

            AlertDialog alertDialog = builder.create ();
            Intrinsics.checkNotNullExpressionValue(alertDialog, "builder.create()");

            return alertDialog;
        }
    }
}
