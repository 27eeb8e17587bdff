package order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fi.solmiokassa.restaurant.R

/**
 * The fixed texts of the order screen's dialogs: the split dialog's buttons, title and field
 * label, and the close confirmation's buttons, title and text.
 */
val textButtonOkLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.button_ok))
}

val textButtonCancelLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.button_cancel))
}

val splitItemsLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.order_split_items_label))
}

val splitPartsLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.order_split_number_of_parts))
}

val secondOkButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.button_ok))
}

val secondCancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.button_cancel))
}

val closeConfirmLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.order_close_confirmation_label))
}

val closeConfirmTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.order_close_confirmation_text))
}
