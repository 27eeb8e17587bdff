/*
 * Draws one receipt line for renderReceiptItem: quantity, a weighted name cell and price, in the
 * column widths the discount row also uses. combinedClickable on the whole row sends a tap to
 * onItemClicked and a long press to onLongClick. While editable, the quantity and price cells
 * become IconButtons whose contents come from ItemRowComposables, and the row background turns
 * primaryContainer.
 */
@file:JvmName("ReceiptItemRow")

package app.receipt.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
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
 * One receipt line: quantity, name and price. In edit mode (a selected line) the edit button
 * takes the quantity cell and the remove button the price cell. Lines priced above zero use the
 * normal text colour, the others the accent colour. The quantity is shown as BigDecimal.toString
 * gives it; the price is truncated to two decimals ("7.49" for 7.499), or shown as a whole
 * percentage when showPercent.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun renderReceiptItemRow(
    amount: BigDecimal,
    name: String,
    price: BigDecimal,
    showPercent: Boolean = false,
    editable: Boolean = false,
    onEditClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onItemClicked: () -> Unit,
    onLongClick: () -> Unit,
) {
    val modifier = Modifier
    // Exactly zero does not count as above zero, so a line priced 0.00 also gets the primary
    // colour. The chosen colour applies to all three text cells.
    val textColor = if (price > BigDecimal.ZERO) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.primary
    // The click handlers stay active in both modes, so a tap on a selected row calls onItemClicked
    // again.
    Row(
        modifier = modifier
            .background(if (editable) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.background)
            .combinedClickable(onLongClick = onLongClick, onClick = onItemClicked),
    ) {
        // The edit button takes the quantity column's width and height, so the row keeps its
        // layout while selected.
        if (editable) {
            IconButton(
                onClick = { onEditClicked() },
                modifier = modifier
                    .width(dimensionResource(R.dimen.receipt_qty_column))
                    .height(dimensionResource(R.dimen.receipt_row_height))
                    .padding(dimensionResource(R.dimen.gap_small)),
                content = ItemRowComposables.editIconLambda,
            )
        } else {
            // The quantity keeps its own scale: 2 prints as "2" and 1.500 as "1.500".
            ResponsiveText(
                modifier = modifier
                    .width(dimensionResource(R.dimen.receipt_qty_column))
                    .height(dimensionResource(R.dimen.receipt_row_height))
                    .padding(dimensionResource(R.dimen.gap_small)),
                text = amount.toString(),
                color = textColor,
                textStyle = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
            )
        }
        ResponsiveText(
            modifier = modifier
                .weight(1f)
                .padding(dimensionResource(R.dimen.gap_small)),
            text = name,
            color = textColor,
            textAlign = TextAlign.Left,
            textStyle = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
        )
        // The remove button gets the primary background, on which deleteIconLambda draws its
        // onPrimary content.
        if (editable) {
            IconButton(
                onClick = { onDeleteClicked() },
                modifier = modifier
                    .width(dimensionResource(R.dimen.receipt_pce_column))
                    .height(dimensionResource(R.dimen.receipt_row_height))
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(dimensionResource(R.dimen.gap_small)),
                content = ItemRowComposables.deleteIconLambda,
            )
        } else {
            val priceText = if (showPercent) {
                // %.0f rounds a BigDecimal half up, so 12.5 shows as "13%". Unlike the discount
                // row, no minus sign is added.
                String.format("%.0f", price) + "%"
            } else {
                // RoundingMode.DOWN cuts toward zero: 7.499 gives "7.49" and -7.499 gives "-7.49".
                price.setScale(2, RoundingMode.DOWN).toString()
            }
            ResponsiveText(
                modifier = modifier
                    .width(dimensionResource(R.dimen.receipt_pce_column))
                    .height(dimensionResource(R.dimen.receipt_row_height))
                    .padding(dimensionResource(R.dimen.gap_small)),
                text = priceText,
                color = textColor,
                textStyle = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
            )
        }
    }
}
