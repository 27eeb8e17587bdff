/*
 * Turns one ReceiptItem into its lines for ReceiptList and passes the item itself back through
 * onEditClick and onDeleteClick. The price shown is price times quantity. A product with its own
 * discount gets a second, discount line below it, whose price is also scaled by the product's
 * quantity. Any type other than product and the two discount kinds leaves the Column empty.
 */
@file:JvmName("ReceiptItemComposable")

package app.receipt.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import fi.synemex.solmioqs.models.receipt.ReceiptItem

/**
 * One receipt item: a product line (with its discount line below when it has one), or an amount
 * or percentage discount line. editable is whether the item is selected, which shows its buttons.
 */
@Composable
fun renderReceiptItem(
    receiptItem: ReceiptItem,
    editable: Boolean = false,
    onEditClick: (ReceiptItem) -> Unit = {},
    onDeleteClick: (ReceiptItem) -> Unit = {},
    onItemClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onDiscountClick: () -> Unit = {},
) {
    // For example, a price of 2.50 and a quantity of 3 give 7.50 for the line.
    val total = receiptItem.price.multiply(receiptItem.quantity)
    Column {
        when (receiptItem.type) {
            ReceiptItem.Type.PRODUCT -> {
                renderReceiptItemRow(
                    amount = receiptItem.quantity,
                    name = receiptItem.description,
                    price = if (receiptItem.type == ReceiptItem.Type.PRODUCT) total else total.negate(),
                    editable = editable,
                    onEditClicked = { onEditClick(receiptItem) },
                    onDeleteClicked = { onDeleteClick(receiptItem) },
                    onItemClicked = onItemClick,
                    onLongClick = onLongClick,
                )
                // The discount line shares the product's selection flag and click handlers, so a
                // tap on either line selects the same item. Its remove button calls
                // onDiscountClick, not onDeleteClick.
                val discountReceiptItem = receiptItem.discountReceiptItem
                if (discountReceiptItem != null) {
                    ReceiptDiscountRow(
                        name = discountReceiptItem.description,
                        price = discountReceiptItem.price.multiply(receiptItem.quantity),
                        percent = false,
                        selected = editable,
                        onDiscountSelected = onItemClick,
                        onDeleteClicked = { onDiscountClick() },
                        onLongClick = onLongClick,
                    )
                }
            }

            ReceiptItem.Type.AMOUNT_DISCOUNT, ReceiptItem.Type.PERCENT_DISCOUNT -> {
                // Standalone discounts go straight to ReceiptDiscountRow. The percent flag alone
                // chooses between the amount text and the percentage text.
                ReceiptDiscountRow(
                    name = receiptItem.description,
                    price = receiptItem.price.multiply(receiptItem.quantity),
                    percent = receiptItem.type == ReceiptItem.Type.PERCENT_DISCOUNT,
                    selected = editable,
                    onDiscountSelected = onItemClick,
                    onDeleteClicked = { onDiscountClick() },
                    onLongClick = onLongClick,
                )
            }

            else -> {}
        }
    }
}
