package tablenumber

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import fi.solmiokassa.restaurant.R

/**
 * The composable lambdas of the table number dialog: the two button labels, the field label and a
 * preview of the dialog.
 */
val acceptButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.button_accept))
}

val cancelButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.button_cancel))
}

val tableNumberLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.table_number_dialog_label))
}

val dialogContent: @Composable () -> Unit = {
    TableNumberDialog({}, {})
}

@Preview
@Composable
fun TableNumberDialogPreview() {
    dialogContent()
}
