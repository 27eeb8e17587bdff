/*
 * Draws the total row under the receipt list as two equal-weight halves: the bold label aligned to
 * the start and totalAmount aligned to the end. totalAmount is shown as passed, with no formatting
 * here, and both texts use the receipt font size.
 */
package app.receipt.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import java.util.Locale
import resources.fontSizeResource

/**
 * The total row: the upper-case "total" label on the left, totalAmount on the right.
 */
@Composable
fun ReceiptFooter(totalAmount: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // uppercase(Locale.ROOT) keeps the label's case mapping independent of the device
            // locale.
            Text(
                text = stringResource(R.string.add_product_total).uppercase(Locale.ROOT),
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
            )
        }
        // Equal weights split the width in half, so a long amount wraps inside the right half
        // instead of pushing the label aside.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = totalAmount,
                textAlign = TextAlign.End,
                style = TextStyle(fontSize = fontSizeResource(R.dimen.display_receipt_font_size_1)),
            )
        }
    }
}
