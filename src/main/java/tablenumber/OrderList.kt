package tablenumber

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.zalrobex.Clerk

/**
 * The header, then one row per order: its name, id, the name of its clerk (empty when no clerk
 * matches) and its value in euros.
 */
@Composable
fun OrderList(
    orders: List<Order>,
    clerks: List<Clerk>,
    onOrderClick: (Order) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OrderListHeader(modifier = Modifier.padding(bottom = 8.dp))
        LazyColumn {
            items(orders) { order ->
                val clerk = clerks.find { it.id == order.clerk }
                OrderListItem(
                    orderName = order.name,
                    orderNumber = order.id,
                    clerk = clerk?.name ?: "",
                    value = order.orderValue + " \u20ac",
                    onClick = { onOrderClick(order) },
                )
            }
        }
    }
}
