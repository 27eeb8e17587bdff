package app.receipt.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import receipt.ReceiptComposeViewModel

/**
 * The receipt panel: title row, divider, item list, divider and total footer, all drawn from one
 * ReceiptComposeViewModel. A tap on a line selects it (or clears the selection when it was
 * selected), a long press asks to clear the receipt; a selected line offers edit and remove, a
 * selected discount its removal.
 */
@Composable
fun ReceiptComposable(viewModel: ReceiptComposeViewModel) {
    Column {
        ReceiptTitleRow()
        // One value feeds both dividers, so the lines above and below the list always match.
        val dividerThickness = 1.dp
        Divider(thickness = dividerThickness, color = MaterialTheme.colorScheme.secondary)
        ReceiptList(
            modifier = Modifier.weight(1f),
            items = viewModel.getItems(),
            enabled = viewModel.isButtonEnabled(),
            selectedItemFlow = viewModel.selectedItemFlow,
            onSelectItem = viewModel::setSelectedItem,
            onItemAction = viewModel::editItem,
            onItemSelect = viewModel::removeItem,
            onItemClick = viewModel::resetItem,
            onAction = viewModel::showClearReceiptDialog,
            onDispose = viewModel::destroy,
        )
        Divider(thickness = dividerThickness, color = MaterialTheme.colorScheme.secondary)
        ReceiptFooter(viewModel.totalText.value)
    }
}
