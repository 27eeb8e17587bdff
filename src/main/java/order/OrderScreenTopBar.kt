/*
 * Builds the order screen's top app bar from fixed content lambdas defined once at file level and
 * passed in as slots. The title goes to OrderScreenTopBarTitle. The actions row holds the
 * print-invoice button and then OrderScreenTopBarMenu, which keeps its open state inside itself.
 * Every click is handed to the caller's callbacks, and tableTwoLambda feeds sample values to the
 * preview.
 */
package order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R

/**
 * The string is the icon's content description, read out by accessibility services.
 */
val homeIconLambda: @Composable () -> Unit = {
    Icon(Icons.Outlined.Home, "Home Button")
}

/**
 * Runs in the TextButton's RowScope. The icon has a null description because the word beside it
 * already names the action, and an 8dp gap separates the two.
 */
val printInvoiceLambda: @Composable RowScope.() -> Unit = {
    Icon(painterResource(R.drawable.ic_invoice_24dp), null)
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.order_print_invoice_button))
}

val moreMenuLambda: @Composable () -> Unit = {
    Icon(Icons.Default.MoreVert, "More Menu")
}

val removeSelectedLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.order_remove_selected_items))
}

val deleteMenuItemLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.order_delete_menu_item))
}

/**
 * Sample bar: fixed name and id 305, remove-items disabled, all callbacks empty.
 */
val tableTwoLambda: @Composable () -> Unit = {
    OrderScreenTopBar("Table 2", 305, false, {}, {}, {}, {})
}

/**
 * Top bar of the order screen: the two-line title, a home button, and the print-invoice button
 * (its icon and word) followed by the overflow menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderScreenTopBar(
    orderName: String,
    orderId: Int,
    canRemoveItems: Boolean = false,
    onHomeClick: () -> Unit,
    onPrintInvoiceClicked: () -> Unit,
    onRemoveItemsClicked: () -> Unit,
    onDeleteOrderClicked: () -> Unit,
) {
    TopAppBar(
        title = { OrderScreenTopBarTitle(orderName, orderId) },
        navigationIcon = {
            IconButton(onClick = { onHomeClick() }, content = homeIconLambda)
        },
        actions = {
            Row {
                // Only the click is wired here; the button's icon and word come from
                // printInvoiceLambda.
                TextButton(onClick = { onPrintInvoiceClicked() }, content = printInvoiceLambda)
                OrderScreenTopBarMenu(canRemoveItems, onRemoveItemsClicked, onDeleteOrderClicked)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    )
}

/**
 * Overflow button with a dropdown that holds remove-items and delete-order entries. Each entry
 * runs the caller's action and then closes the menu; remove-items is enabled only while
 * canRemoveItems.
 */
@Composable
fun OrderScreenTopBarMenu(
    canRemoveItems: Boolean,
    onRemoveItemsClicked: () -> Unit,
    onDeleteOrderClicked: () -> Unit,
) {
    // Starts closed. remember keeps the flag across recompositions, so the menu stays open until
    // an entry or a dismiss sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    // The dropdown is placed relative to this box, which wraps only the overflow button.
    Box(modifier = Modifier.wrapContentSize(Alignment.TopEnd)) {
        IconButton(onClick = { expanded = true }, content = moreMenuLambda)
        // onDismissRequest closes the menu when the user taps outside it or presses back, without
        // running any action.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
        ) {
            DropdownMenuItem(
                text = removeSelectedLambda,
                onClick = {
                    onRemoveItemsClicked()
                    expanded = false
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                enabled = canRemoveItems,
            )
            Divider()
            // Delete has no enabled flag, so it can be chosen whatever canRemoveItems is.
            DropdownMenuItem(
                text = deleteMenuItemLambda,
                onClick = {
                    onDeleteOrderClicked()
                    expanded = false
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
            )
            // A divider follows each entry, so the list also ends with one.
            Divider()
        }
    }
}

/**
 * Preview only: renders the sample bar from tableTwoLambda.
 */
@Preview
@Composable
fun OrderScreenTopBarPreview() {
    tableTwoLambda()
}
