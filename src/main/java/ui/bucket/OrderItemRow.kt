/*
 * Draws one order line as a row of three auto-shrinking texts (quantity, name and price) on a
 * background that marks the highlighted line, and reports taps through onItemClicked. Each text
 * goes through ResponsiveText, which lowers its font size on each layout pass while the text is
 * cut short, but not below minSize. The screen width check is read once and sets that minimum for
 * all three cells. The price decides both its own text and the colour of every cell.
 */
package ui.bucket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import text.TextBytes
import java.math.BigDecimal
import java.math.RoundingMode
import ui.common.ResponsiveText
import ui.common.isLargeScreen

/**
 * One order item: quantity, name and price. Texts of items priced above zero take the normal
 * text colour, zero and negative prices the accent colour. showPercent prints the price as a
 * whole percentage ("15%").
 */
@Composable
fun orderItemRow(
    amount: BigDecimal,
    name: String,
    price: BigDecimal,
    showPercent: Boolean = false,
    highlighted: Boolean,
    enabled: Boolean = true,
    onItemClicked: () -> Unit,
) {
    // Wide screens let the texts shrink only to 12sp, narrower ones down to 10sp.
    val isLargeScreen = isLargeScreen()
    // With enabled false the row ignores taps but keeps its highlight background.
    Row(
        modifier = Modifier
            .background(if (highlighted) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.background)
            .clickable(enabled = enabled) { onItemClicked() }
            .padding(vertical = 2.dp),
    ) {
        // The weights 0.15, 1 and 0.4 split the row width about 10%, 65% and 25% between quantity,
        // name and price.
        ResponsiveText(
            modifier = Modifier
                .weight(0.15f)
                .padding(2.dp),
            text = TextBytes.formatAmount(amount),
            color = if (price > BigDecimal.ZERO) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.primary,
            textStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 8.sp),
            maxSize = MaterialTheme.typography.bodyMedium.fontSize,
            minSize = if (isLargeScreen) 12.sp else 10.sp,
        )
        ResponsiveText(
            modifier = Modifier
                .weight(1f)
                .padding(2.dp),
            text = name,
            color = if (price > BigDecimal.ZERO) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Left,
            textStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 8.sp),
            maxSize = MaterialTheme.typography.bodyMedium.fontSize,
            minSize = if (isLargeScreen) 12.sp else 10.sp,
        )
        // The price text is computed before the third cell so ResponsiveText can restart its
        // shrinking when the text changes.
        val priceText = if (showPercent) {
            // The BigDecimal is rounded half up to a whole number in the default locale, so 15.4
            // prints "15%" and 15.5 prints "16%".
            String.format("%.0f", price) + "%"
        } else {
            // DOWN cuts toward zero rather than rounding, so 3.199 shows "3.19" and -0.965 shows
            // "-0.96".
            price.setScale(2, RoundingMode.DOWN).toString()
        }
        ResponsiveText(
            modifier = Modifier
                .weight(0.4f)
                .padding(2.dp),
            text = priceText,
            color = if (price > BigDecimal.ZERO) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.End,
            textStyle = MaterialTheme.typography.bodySmall.copy(fontSize = 8.sp),
            maxSize = MaterialTheme.typography.bodyMedium.fontSize,
            minSize = if (isLargeScreen) 12.sp else 10.sp,
        )
    }
}
