package app.receipt.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import fi.synemex.solmioqs.models.receipt.ReceiptItem
import kotlinx.coroutines.flow.StateFlow

/**
 * One row per receipt item. While enabled is false every row callback ignores its input.
 * onSelectItem gets the tapped item, or null when it was already selected; onItemAction
 * (item, index) is the edit button, onItemSelect the remove button, onItemClick the discount's
 * remove button (the selection is cleared after it), onAction a long press. onDispose runs when
 * the list leaves the composition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceiptList(
    modifier: Modifier = Modifier,
    items: List<ReceiptItem>,
    enabled: Boolean = true,
    selectedItemFlow: StateFlow<ReceiptItem?>,
    onSelectItem: (ReceiptItem?) -> Unit,
    onItemAction: (ReceiptItem, Int) -> Unit = { _, _ -> },
    onItemSelect: (ReceiptItem) -> Unit = {},
    onItemClick: (ReceiptItem) -> Unit = {},
    onAction: () -> Unit = {},
    onDispose: () -> Unit = {},
) {
    val disposeAction = onDispose
    DisposableEffect(Unit) {
        onDispose {
            disposeAction()
        }
    }
    val selectedItem by selectedItemFlow.collectAsState()
    LazyColumn(
        modifier = modifier.combinedClickable(onLongClick = onAction, onClick = {}),
    ) {
        itemsIndexed(items) { index, receiptItem ->
            // Items are compared with equals, so two equal items both show as selected.
            val isSelected = selectedItem == receiptItem
            renderReceiptItem(
                receiptItem = receiptItem,
                editable = isSelected,
                onEditClick = { if (enabled) onItemAction(receiptItem, index) },
                onDeleteClick = { if (enabled) onItemSelect(receiptItem) },
                onItemClick = {
                    if (enabled) {
                        onSelectItem(if (selectedItem != receiptItem) receiptItem else null)
                    }
                },
                onLongClick = { if (enabled) onAction() },
                onDiscountClick = {
                    if (enabled) {
                        onItemClick(receiptItem)
                        onSelectItem(null)
                    }
                },
            )
        }
    }
}
