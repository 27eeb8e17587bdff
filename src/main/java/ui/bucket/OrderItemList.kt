package ui.bucket

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import java.math.RoundingMode

/**
 * The items of one bucket, one row each. A row is highlighted while its item is in selected.
 * The quantity is rounded half-up to two decimals, the line total truncated to two decimals.
 */
@Composable
fun OrderItemList(
    items: List<OrderItemModel>,
    selected: List<OrderItemModel>,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onItemClicked: (OrderItemModel) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        items(items.size) { index ->
            val orderItem = items[index]
            orderItemRow(
                amount = orderItem.quantity.setScale(2, RoundingMode.HALF_UP),
                name = orderItem.description,
                price = orderItem.unitPrice.multiply(orderItem.quantity).setScale(2, RoundingMode.DOWN),
                highlighted = selected.contains(orderItem),
                enabled = enabled,
                onItemClicked = { onItemClicked(orderItem) },
            )
        }
    }
}
