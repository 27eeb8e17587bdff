package order

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import fi.solmiokassa.restaurant.R

/**
 * Two-line title: the order name, then the localized order-id label followed by a space and the
 * number, for example the label then " 42". Both lines use the same colour and bold weight.
 */
@Composable
fun OrderScreenTopBarTitle(orderName: String, orderId: Int) {
    Column {
        Text(
            text = orderName,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
            ),
        )
        Text(
            text = stringResource(R.string.order_id) + " " + orderId,
            style = MaterialTheme.typography.bodySmall.copy(
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
