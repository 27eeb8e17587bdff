/*
 * Holds the contents of the buttons that the receipt rows pass to IconButton. renderReceiptItemRow
 * uses the edit and delete lambdas of ItemRowComposables. ReceiptDiscountRow uses
 * DiscountRowComposables' delete lambda, which is that same value, so item and discount rows show
 * an identical remove button. Two previews draw a sample item row and a discount row with empty
 * callbacks.
 */
package app.receipt.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import java.math.BigDecimal

/**
 * The icons of a receipt item row's edit and remove buttons, each with its word under it.
 */
object ItemRowComposables {
    val editIconLambda: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painterResource(R.drawable.ic_create_black_36dp), null, Modifier.size(20.dp))
            Text("Edit", style = MaterialTheme.typography.labelSmall)
        }
    }

    val deleteIconLambda: @Composable () -> Unit = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon is tinted onPrimary on a primary background, which matches the primary
            // background that renderReceiptItemRow gives the button around it.
            Icon(
                painterResource(R.drawable.ic_clear_black_36dp),
                null,
                Modifier.size(20.dp).background(MaterialTheme.colorScheme.primary),
                MaterialTheme.colorScheme.onPrimary,
            )
            Text("Delete", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Preview
@Composable
fun ReceiptItemRowPreview() {
    // Neither showPercent nor editable is set, so this draws a plain line: quantity "1" and price
    // "1.00", the text that setScale(2, DOWN) gives.
    renderReceiptItemRow(BigDecimal.ONE, "Maito", BigDecimal.ONE, false, false, {}, {}, {}, {})
}

/**
 * The icon of a discount row's remove button, with its word under it.
 */
object DiscountRowComposables {
    val deleteIconLambda: @Composable () -> Unit = ItemRowComposables.deleteIconLambda
}

@Preview
@Composable
fun ReceiptDiscountRowPreview() {
    // percent is true and selected is false, so the amount cell shows "-1%" instead of the remove
    // button.
    ReceiptDiscountRow("Discount", BigDecimal(1), true, false, {}, {}, {})
}
