/*
 * Draws one bucket as a fixed-width outlined card: an action button on top, the item list in the
 * middle, then a divider and a total row. allowMovingItems drives both look and input: when false
 * it disables every button and the list rows, and turns the border and divider to the secondary
 * color. Which button appears depends first on lockBucket and then on whether items is empty, and
 * each button forwards to its own callback.
 */
package ui.bucket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import java.math.BigDecimal
import java.math.RoundingMode
import ui.common.ResponsiveText
import ui.common.RoundedButton
import ui.common.isLargeScreen

/**
 * One bucket card with a single action button, the item list, a divider and a total row.
 * Exactly one button is shown: move-to-bucket when locked, select when there are items, delete
 * when the bucket is empty. The border and divider take containerColor while moving is allowed.
 */
@Composable
fun Bucket(
    items: List<OrderItemModel>,
    selected: List<OrderItemModel> = emptyList(),
    total: BigDecimal,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    allowMovingItems: Boolean = true,
    lockBucket: Boolean = false,
    modifier: Modifier = Modifier,
    onItemClicked: (OrderItemModel) -> Unit = {},
    onSelectClick: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
    onMoveToBucketClick: () -> Unit = {},
) {
    // Large screens give the card a width of 320 instead of 160.
    val largeScreen = isLargeScreen()
    // With allowMovingItems false, the card keeps the secondary color whatever containerColor the
    // caller passes.
    val borderColor = if (allowMovingItems) containerColor else MaterialTheme.colorScheme.secondary
    // The card's fill is the theme background, not containerColor; containerColor only tints the 3
    // dp border and the divider.
    Card(
        modifier = modifier.width(if (largeScreen) 320.dp else 160.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = MaterialTheme.colorScheme.background),
        border = BorderStroke(3.dp, borderColor),
    ) {
        Column(modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)) {
            // lockBucket is checked before items, so a locked bucket shows move-to-bucket whether
            // it is empty or holds items.
            if (lockBucket) {
                RoundedButton(
                    text = stringResource(R.string.move_to_bucket),
                    onClick = { onMoveToBucketClick() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = allowMovingItems,
                )
            } else {
                // Select needs at least one item, so an empty bucket offers delete instead.
                if (items.isNotEmpty()) {
                    RoundedButton(
                        text = stringResource(R.string.select),
                        onClick = { onSelectClick() },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = allowMovingItems,
                    )
                } else {
                    RoundedButton(
                        text = stringResource(R.string.delete),
                        onClick = { onDeleteClick() },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = allowMovingItems,
                    )
                }
            }
            // Weight 1 gives the list whatever card height the button, divider and total leave,
            // which keeps those in place when the caller fixes the card's height. Rows are
            // highlighted by equality against selected.
            OrderItemList(
                items = items,
                selected = selected,
                enabled = allowMovingItems,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                onItemClicked = { onItemClicked(it) },
            )
            // This repeats the borderColor rule inline, so change both together to keep the
            // divider matching the border.
            Divider(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth(),
                thickness = 2.dp,
                color = if (allowMovingItems) containerColor else MaterialTheme.colorScheme.secondary,
            )
            // Label and amount each take half the row. RoundingMode.DOWN cuts toward zero for
            // negative totals too, so -3.456 shows -3.45.
            Row(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .padding(bottom = 4.dp)
                    .fillMaxWidth(),
            ) {
                // The label is start-aligned and the amount end-aligned, so the two sit at the
                // row's outer edges.
                ResponsiveText(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.receipt_total),
                    textAlign = TextAlign.Start,
                    textStyle = MaterialTheme.typography.bodyMedium,
                )
                // Truncated to two decimals, never rounded up: 12.349 shows "12.34" and 5 shows
                // "5.00".
                ResponsiveText(
                    modifier = Modifier.weight(1f),
                    text = total.setScale(2, RoundingMode.DOWN).toString(),
                    textAlign = TextAlign.End,
                    textStyle = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
