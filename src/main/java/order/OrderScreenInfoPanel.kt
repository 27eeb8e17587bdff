package order

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.receipt.DateUtils
import app.ui.infopanel.InfoPanelDropdownRow
import app.ui.infopanel.InfoPanelRow
import app.ui.infopanel.LabelWithTwoDataFields
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.restaurant.Order
import fi.synemex.solmioqs.models.zalrobex.Clerk

/**
 * The order info panel: a row of two equally weighted columns. The left column holds the order
 * name and the clerk dropdown, the right one the created time, the last edit time and paid/total.
 * A null order shows an empty name and the fixed time "00:00 01.01.1970".
 */
@Composable
fun orderScreenInfoPanel(
    order: Order?,
    clerks: List<Clerk>,
    posCreated: String,
    posEdited: String,
    selectedClerkInitial: Int = -1,
    selectedSeatCountInitial: Int = 1,
    onClerkChanged: (Clerk) -> Unit,
    onNameChanged: (String) -> Unit,
    onSeatCountChanged: (Int) -> Unit,
) {
    // Created on the first composition only; later calls with a different order keep it.
    val orderState = remember { mutableStateOf(order) }
    Row {
        Column(modifier = Modifier.weight(1f)) {
            InfoPanelRow(
                label = stringResource(R.string.order_name),
                value = order?.name ?: "",
                onValueChange = { onNameChanged(it) },
            )
            InfoPanelDropdownRow(
                label = stringResource(R.string.order_clerk),
                notSetLabel = stringResource(R.string.order_clerk_not_set),
                items = clerks,
                selectedIndex = selectedClerkInitial,
                onValueChange = { onClerkChanged(it) },
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            LabelWithTwoDataFields(
                label = stringResource(R.string.order_created),
                firstLine = DateUtils.formatDisplay(order?.dateCreated) ?: "00:00 01.01.1970",
                secondLine = posCreated,
            )
            LabelWithTwoDataFields(
                label = stringResource(R.string.order_last_edit),
                firstLine = DateUtils.formatDisplay(order?.dateLastEdited) ?: "00:00 01.01.1970",
                secondLine = posEdited,
            )
            // For example, 12.5 paid of 20 gives "12.5 € / 20 €".
            LabelWithTwoDataFields(
                label = stringResource(R.string.order_paid_total),
                firstLine = "" + (order?.totalPaid() ?: "") + " € / " + (order?.total() ?: "") + " €",
                secondLine = "",
            )
        }
    }
}
