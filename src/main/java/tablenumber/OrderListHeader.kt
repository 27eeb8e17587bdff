/*
 * Builds the title row shown above OrderList's rows. Each column is one Box whose weight, padding
 * and alignment repeat those of the matching cell in OrderListItem, and all three titles share one
 * bold titleSmall style.
 */
package tablenumber

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R

/**
 * Column titles over the order list, weighted like the columns of OrderListItem: clerk, order and
 * value.
 */
@Composable
fun OrderListHeader(modifier: Modifier = Modifier) {
    // The 4 dp start padding matches the row padding in OrderListItem, so the titles begin where
    // the cell text does.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights 0.5, 1 and 0.4 split the width in proportion: of 190 dp, clerk gets 50, order
        // 100 and value 40.
        Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterStart) {
            Text(
                text = stringResource(R.string.order_clerk),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
        }
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = stringResource(R.string.order_name),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
        }
        // End alignment puts the total title flush right above the amounts. Change it together
        // with the value cell in OrderListItem.
        Box(
            modifier = Modifier
                .weight(0.4f)
                .padding(start = 2.dp, end = 4.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = stringResource(R.string.receipt_total),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
        }
    }
}
