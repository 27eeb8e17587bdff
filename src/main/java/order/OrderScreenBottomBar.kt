/*
 * Draws three equal buttons in the order screen's bottom bar and keeps no state. Each enabled flag
 * comes straight from one parameter and each click goes straight to its callback, so the caller
 * decides when a button may be used.
 */
package order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import ui.common.RoundedButton

/**
 * Bottom bar of the order screen: Split (enabled while items are selected), Pay (enabled while
 * the selection is one payable bucket) and Close (enabled once the order is paid).
 */
@Composable
fun OrderScreenBottomBar(
    selectedItemsNotEmpty: Boolean,
    closeOrderEnabled: Boolean,
    moveEnabled: Boolean,
    onSplitClick: () -> Unit,
    onPayClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    BottomAppBar(containerColor = MaterialTheme.colorScheme.primaryContainer) {
        // The row gets 8dp padding on both sides and 8dp gaps, and the weight-1 buttons share what
        // is left: a 400dp row leaves 400 − 16 − 16 = 368dp, about 122.7dp per button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            RoundedButton(
                text = stringResource(R.string.order_split),
                onClick = onSplitClick,
                modifier = Modifier.weight(1f),
                enabled = selectedItemsNotEmpty,
            )
            // Pay is gated by moveEnabled, not by selectedItemsNotEmpty.
            RoundedButton(
                text = stringResource(R.string.order_pay),
                onClick = onPayClick,
                modifier = Modifier.weight(1f),
                enabled = moveEnabled,
            )
            RoundedButton(
                text = stringResource(R.string.order_close),
                onClick = onCloseClick,
                modifier = Modifier.weight(1f),
                enabled = closeOrderEnabled,
            )
        }
    }
}
