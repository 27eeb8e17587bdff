/*
 * Draws one tappable order row as three weighted cells (clerk, order and value) split by 1 dp
 * dividers in the secondary color. The caller passes ready-made strings for clerk and value, so
 * their formatting happens before this composable; only the order id line is assembled here.
 */
package tablenumber

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import ui.common.ResponsiveText

/**
 * One order row: the clerk, then the order name above "Order id: n", then the value, separated
 * by thin vertical dividers. Tapping the row calls onClick.
 */
@Composable
fun OrderListItem(
    orderName: String,
    orderNumber: Int,
    clerk: String,
    value: String,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Min gives the row the height of its tallest cell, which the dividers'
    // fillMaxHeight needs in order to span the row. The paddings come before clickable, so the
    // outer 4 dp strips do not react to taps.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 4.dp)
            .padding(vertical = 4.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 0.5 against 1 and 0.4 gives the clerk about a quarter of the width left after the
        // dividers. OrderListHeader uses the same weights.
        Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterStart) {
            ResponsiveText(text = clerk, textStyle = MaterialTheme.typography.titleMedium)
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = MaterialTheme.colorScheme.secondary,
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Column {
                Text(
                    text = orderName,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Only the label comes from resources; the colon, space and number are joined
                // here, so an orderNumber of 42 shows the label followed by ": 42".
                Text(
                    text = stringResource(R.string.order_id) + ": " + orderNumber,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = MaterialTheme.colorScheme.secondary,
        )
        // End alignment and the 4 dp end padding keep the amounts flush right under the header's
        // total title.
        Box(
            modifier = Modifier
                .weight(0.4f)
                .padding(start = 2.dp, end = 4.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            ResponsiveText(text = value, textStyle = MaterialTheme.typography.titleMedium)
        }
    }
}
