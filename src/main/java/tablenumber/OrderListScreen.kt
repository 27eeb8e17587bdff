/*
 * Builds the order list screen from two flows and two pieces of local state. The search text
 * filters the list again on every recomposition, and a flag decides whether the table-number
 * dialog is shown. Orders and clerks are collected as Compose state, so each new emission redraws
 * the list with the current filter applied. Order taps and the close button go straight to the
 * caller's callbacks; only the dialog flag and the query are kept here.
 */
package tablenumber

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.zalrobex.Clerk
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import ui.common.RoundedButton
import ui.common.SearchBar

/**
 * Screen with a title, a search bar and a close button, then a divider, the filtered order list
 * and a button that opens the table-number dialog. A blank search shows every order, else the
 * orders whose name contains the search text, ignoring case. onTableNumberEntered receives the
 * dialog's text; the dialog closes after it.
 */
@Composable
fun OrderListScreen(
    orders: StateFlow<List<Order>>,
    clerks: StateFlow<List<Clerk>>,
    onOrderClicked: (Order) -> Unit,
    onCloseClicked: () -> Unit,
    onTableNumberEntered: (String) -> Unit,
) {
    // Each new list emitted by either flow triggers recomposition, and the filter below runs again
    // over it.
    val ordersState by orders.collectAsState()
    val clerksState by clerks.collectAsState()
    // Only the new-order button sets this to true, and only the dialog's callbacks clear it; the
    // search bar never touches it.
    var searchActive by remember { mutableStateOf(false) }
    // Held with remember, so the query is lost when the screen leaves composition or the activity
    // is recreated.
    var searchQuery by remember { mutableStateOf("") }

    Box(modifier = Modifier.fillMaxSize()) {
        if (searchActive) {
            // On accept, the caller's callback runs before the flag is cleared. Both accept and
            // dismiss close the dialog.
            TableNumberDialog(
                onTableNumberEntered = {
                    onTableNumberEntered(it)
                    searchActive = false
                },
                onDismiss = { searchActive = false },
            )
        }
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxSize()
                .padding(8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(R.string.order_list_screen_title),
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                )
                // The weight lets the search bar take whatever width the title and the close
                // button leave.
                SearchBar(
                    modifier = Modifier.weight(1f),
                    onSearch = { searchQuery = it },
                )
                RoundedButton(
                    text = stringResource(R.string.button_close_window),
                    onClick = { onCloseClicked() },
                )
            }
            Divider(
                modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                thickness = 1.dp,
                color = MaterialTheme.colorScheme.secondary,
            )
            Box(modifier = Modifier.weight(1f)) {
                // The query is not trimmed: "pi" matches "Pizza" and "SPICY", while " pi" needs a
                // space before the pi. An all-space query shows every order.
                val filteredOrders = if (searchQuery.isBlank()) {
                    ordersState
                } else {
                    ordersState.filter { it.name.contains(searchQuery, ignoreCase = true) }
                }
                OrderList(
                    orders = filteredOrders,
                    clerks = clerksState,
                    onOrderClick = { onOrderClicked(it) },
                )
            }
            Box {
                // Locale.ROOT keeps the upper-casing independent of the device language.
                RoundedButton(
                    text = stringResource(R.string.order_list_screen_new_order).uppercase(Locale.ROOT),
                    onClick = { searchActive = true },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.secondary),
                    contentColor = MaterialTheme.colorScheme.onBackground,
                )
            }
        }
    }
}
