/*
 * Keeps the four table number dialog pieces (accept button, cancel button, label and the whole
 * dialog content) in static fields that the static initializer fills once. Each value is
 * ComposableLambdaKt.c applied to a key and one lambda singleton, and each key matches the one
 * that lambda passes to ComposerKt.X. Three of the fields can be read through getters on INSTANCE.
 */
package tablenumber;

import vg.Function2;
import vg.Function3;

import i1.ComposableLambdaKt;

/**
 * Holds the composable lambda singletons used by the table number dialog.
 */
public final class TableNumberDialogComposables {

    public static final TableNumberDialogComposables INSTANCE = new TableNumberDialogComposables();

    public static Function3 acceptButton;

    public static Function3 cancelButton;

    public static Function2 tableNumberLabel;

    public static Function2 dialogContent;

    public final Function3 getAcceptButton() {
        return acceptButton;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }

    public final Function2 getTableNumberLabel() {
        return tableNumberLabel;
    }

    static {
        // The order here does not matter, because each assignment uses only its own lambda's
        // INSTANCE.
        acceptButton = ComposableLambdaKt.c(-465481966, false, AcceptButtonLambda.INSTANCE);

        cancelButton = ComposableLambdaKt.c(-1320021424, false, CancelButtonLambda.INSTANCE);

        tableNumberLabel = ComposableLambdaKt.c(-689574352, false, TableNumberLabelLambda.INSTANCE);

        dialogContent = ComposableLambdaKt.c(-1529656332, false, DialogContentLambda.INSTANCE);
    }

   
}
