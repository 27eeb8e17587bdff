/*
 * Draws one discount line in the same three columns, and with the same dimension resources, as
 * renderReceiptItemRow, so its cells line up under the item lines. A tap calls onDiscountSelected
 * and a long press calls onLongClick. When the row is selected, the amount cell becomes the remove
 * button, which calls onDeleteClicked. renderReceiptItem uses this row both for a product's own
 * discount and for standalone discount items.
 */
package app.receipt.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import fi.solmiokassa.restaurant.R
import java.math.BigDecimal
import java.math.RoundingMode
import resources.fontSizeResource
import ui.common.ResponsiveText

/**
 * A discount line: an empty quantity cell, the name, then the negated amount ("-1.50", or "-15%"
 * for a percentage discount). A selected discount shows its remove button in the amount cell.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReceiptDiscountRow(
    name: String,
    price: BigDecimal,
    percent: Boolean = false,
    selected: Boolean = false,
    onDiscountSelected: () -> Unit,
    onDeleteClicked: () -> Unit,
    onLongClick: () -> Unit,
) {
    // This plain Modifier starts each child's chain and carries no settings of its own.
    val modifier = Modifier
    Row(
        modifier = modifier
            .background(if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.background)
            .combinedClickable(onLongClick = onLongClick, onClick = onDiscountSelected),
    ) {
        // The empty box keeps the width of the quantity column, so the discount name starts where
        // item names start.
        Box(
            modifier = modifier
                .width(dimensionResource(R.dimen.receipt_qty_column))
                .height(dimensionResource(R.dimen.receipt_row_height)),
        )
        ResponsiveText(
            modifier = modifier
                .weight(1f)
                .padding(dimensionResource(R.dimen.gap_small)),
            text = name,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Left,
            textStyle = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
        )
        // Only the amount cell changes with selection; the name cell keeps its width through
        // weight(1f).
        if (selected) {
            IconButton(
                onClick = { onDeleteClicked() },
                modifier = modifier
                    .width(dimensionResource(R.dimen.receipt_pce_column))
                    .height(dimensionResource(R.dimen.receipt_row_height))
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(dimensionResource(R.dimen.gap_small)),
                content = DiscountRowComposables.deleteIconLambda,
            )
        } else {
            // For a percentage, %.0f rounds the BigDecimal half up to a whole number: 15 gives
            // "-15%" and 12.5 gives "-13%". The minus comes from the format string, not from the
            // price.
            val amountText = if (percent) {
                String.format("-%.0f", price) + "%"
            } else {
                // An amount is cut to two decimals rather than rounded, then negated: 1.509
                // becomes "-1.50".
                price.setScale(2, RoundingMode.DOWN).negate().toString()
            }
            ResponsiveText(
                modifier = modifier
                    .width(dimensionResource(R.dimen.receipt_pce_column))
                    .height(dimensionResource(R.dimen.receipt_row_height))
                    .padding(dimensionResource(R.dimen.gap_small)),
                text = amountText,
                color = MaterialTheme.colorScheme.primary,
                textStyle = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
            )
        }
    }
}
