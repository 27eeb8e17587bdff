package order

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import fi.synemex.solmioqs.models.zalrobex.Clerk
import fi.synemex.solmioqs.models.restaurant.BucketModel
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import app.order.OrderViewModel
import app.payment.dialog.paymentOptionDialog
import ui.bucket.Bucket

@Composable
fun SplitDialog(onSplitClick: (Int) -> Unit, onDismissRequest: () -> Unit) {
    // The field starts at two parts. On confirm, "3.9" is cut to 3, "0" and "-2" reach
    // onSplitClick unchanged, and only unparsable text becomes 1.
    var inputSplitText by remember { mutableStateOf("2") }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = {
                    // Accept "3", "3.0" or "3,0"; anything unparsable falls back to one part
                    onSplitClick(inputSplitText.replace(",", ".").substringBefore(".").toIntOrNull() ?: 1)
                },
            ) {
                textButtonOkLambda()
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismissRequest,
            ) {
                textButtonCancelLambda()
            }
        },
        title = { splitItemsLabelLambda() },
        text = {
            OutlinedTextField(
                value = inputSplitText,
                onValueChange = { inputSplitText = it },
                label = { splitPartsLabelLambda() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    )
}

/**
 * A Composable function that displays a confirmation dialog to ask the user if they want to close the order.
 *
 * @param onConfirm A callback function that will be called when the user confirms they want to close the order.
 * @param onDismissRequest A callback function that will be called when the user dismisses the dialog.
 */
@Composable
fun CloseConfirmationDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                secondOkButtonLambda()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                secondCancelButtonLambda()
            }
        },
        title = { closeConfirmLabelLambda() },
        text = { closeConfirmTextLambda() },
        containerColor = MaterialTheme.colorScheme.background,
    )
}

/**
 * A Composable function that displays the main screen for an order.
 *
 * @param viewModel An [OrderViewModel] object that contains all the state and logic for this screen.
 * @param onHomeClick A callback function that will be called when the user clicks on the home button.
 * @param onPrintInvoiceClicked A callback function that will be called when the user clicks on the print invoice button.
 * @param onRemoveSelectedClicked A callback function that will be called when the user clicks on the remove selected items button.
 * @param onDeleteOrderClicked A callback function that will be called when the user clicks on the delete order button.
 * @param onOrderClosed A callback function that will be called when the user confirms they want to close the order.
 * @param onItemClick A callback function that will be called when the user clicks on an item in the order items list.
 * @param onSelectAllClicked A callback function that will be called when the user clicks on the select all button for a bucket.
 * @param onItemsMoveToBucket A callback function that will be called when the user moves an item or a set of items to a bucket.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderScreen(
    viewModel: OrderViewModel,
    onHomeClick: () -> Unit,
    onPrintInvoiceClicked: () -> Unit,
    onRemoveSelectedClicked: () -> Unit,
    onDeleteOrderClicked: () -> Unit,
    onOrderClosed: () -> Unit,
    onItemClick: (OrderItemModel, Boolean) -> Unit,
    onSelectAllClicked: (BucketModel?) -> Unit,
    onItemsMoveToBucket: (BucketModel?) -> Unit,
) {
    // These flags use remember, not rememberSaveable. If the activity is recreated, for example on
    // rotation, any open dialog closes.
    var showSplitDialog by remember { mutableStateOf(false) }
    var showPaymentOptionDialog by remember { mutableStateOf(false) }
    var showCloseConfirmationDialog by remember { mutableStateOf(false) }

    val loading by viewModel.loading.collectAsState()

    if (loading) {
        // zIndex(1f) puts the overlay above later siblings in the same parent, such as the
        // Scaffold, even though it is emitted before them. The dimmed backdrop covers the whole
        // screen while loading is true.
        Box(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
                .pointerInput(Unit) {
                    // Swallow touches so the content underneath cannot be used while loading
                    detectTapGestures(onPress = {})
                },
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
    }

    if (showCloseConfirmationDialog) {
        // onOrderClosed runs before the dialog is hidden. If it throws, the dialog stays open.
        CloseConfirmationDialog(
            onConfirm = {
                onOrderClosed()
                showCloseConfirmationDialog = false
            },
            onDismissRequest = { showCloseConfirmationDialog = false },
        )
    }

    Scaffold(
        topBar = {
            OrderScreenTopBar(
                orderName = viewModel.currentOrder?.name ?: "",
                orderId = viewModel.currentOrder?.id ?: -1,
                canRemoveItems = viewModel.selectedItems.isNotEmpty(),
                onHomeClick = onHomeClick,
                onPrintInvoiceClicked = onPrintInvoiceClicked,
                onRemoveItemsClicked = onRemoveSelectedClicked,
                onDeleteOrderClicked = onDeleteOrderClicked,
            )
        },
        bottomBar = {
            OrderScreenBottomBar(
                selectedItemsNotEmpty = viewModel.selectedItems.isNotEmpty(),
                closeOrderEnabled = viewModel.closeOrderEnabled.value,
                moveEnabled = viewModel.selectedBucketEnabled.value,
                onSplitClick = { showSplitDialog = true },
                onPayClick = { showPaymentOptionDialog = true },
                onCloseClick = { showCloseConfirmationDialog = true },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        if (showSplitDialog) {
            // The split dialog closes right after splitSelectedItems is called, whatever count was
            // entered.
            SplitDialog(
                onSplitClick = {
                    viewModel.splitSelectedItems(it)
                    showSplitDialog = false
                },
                onDismissRequest = { showSplitDialog = false },
            )
        }
        // The dialog closes as soon as pay2 is called. Any wait that follows is shown by the
        // loading overlay, not by this dialog.
        if (showPaymentOptionDialog) {
            paymentOptionDialog(
                paymentOptions = viewModel.paymentOptions.sortedBy { it.ordinal },
                paymentOptionSelected = {
                    viewModel.pay2(it)
                    showPaymentOptionDialog = false
                },
                onDismissRequest = { showPaymentOptionDialog = false },
            )
        }
        // Only landscape and portrait get a layout. Any other orientation value leaves the
        // Scaffold body empty apart from the dialogs.
        when (LocalConfiguration.current.orientation) {
            Configuration.ORIENTATION_LANDSCAPE ->
                OrderScreenLandscape(
                    paddingValues = paddingValues,
                    viewModel = viewModel,
                    onItemClick = onItemClick,
                    onSelectAllClicked = onSelectAllClicked,
                    onItemsMoveToBucket = onItemsMoveToBucket,
                )
            Configuration.ORIENTATION_PORTRAIT ->
                OrderScreenPortrait(
                    paddingValues = paddingValues,
                    viewModel = viewModel,
                    onItemClick = onItemClick,
                    onSelectAllClicked = onSelectAllClicked,
                    onItemsMoveToBucket = onItemsMoveToBucket,
                )
            else -> {}
        }
    }
}

@Composable
private fun OrderScreenLandscape(
    paddingValues: PaddingValues,
    viewModel: OrderViewModel,
    onItemClick: (OrderItemModel, Boolean) -> Unit,
    onSelectAllClicked: (BucketModel?) -> Unit,
    onItemsMoveToBucket: (BucketModel?) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(paddingValues),
    ) {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // Each column takes half the screen width. screenWidth / 1.5 is always larger than half,
        // so the cap never changes the result: on a 900dp screen both columns get 450dp, because
        // 450dp is less than 600dp.
        val columnWidth = (screenWidth / 2).coerceAtMost(screenWidth / 1.5f)
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(columnWidth)
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
        ) {
            // Order information section
            orderScreenInfoPanel(
                order = viewModel.currentOrder,
                clerks = viewModel.clerks,
                posCreated = viewModel.getDeviceName(viewModel.currentOrder?.posDeviceCreatedIn ?: 0),
                posEdited = viewModel.getDeviceName(viewModel.currentOrder?.posDeviceLastEditedIn ?: 0),
                selectedClerkInitial = viewModel.clerks.find { it.id == viewModel.currentOrder?.clerk }
                    ?.let { viewModel.clerks.indexOf(it) } ?: -1,
                onClerkChanged = { clerk: Clerk ->
                    clerk.id?.let { viewModel.updateCoverCount(it) }
                },
                onNameChanged = { newName ->
                    viewModel.renameOrder(newName)
                },
                onSeatCountChanged = {}
            )

            // Items basket (unassigned items)
            val unassignedItems = viewModel.currentOrder?.orderItems?.filter { it.bucket == null } ?: emptyList()

            // Selected items for moving
            val selectedItems = viewModel.selectedItems

            // Total sum
            val unassignedSum = unassignedItems.sumOf {
                // The sum covers only items with no bucket. Bucketed items are left out of this
                // total.
                it.unitPrice * it.quantity
            }

            // Display unassigned items basket
            Bucket(
                items = unassignedItems,
                selected = selectedItems,
                total = unassignedSum,
                onItemClicked = { onItemClick(it, viewModel.selectedItems.contains(it)) },
                onSelectClick = { onSelectAllClicked(null) },
                onMoveToBucketClick = { onItemsMoveToBucket(null) },
            )
        }
        // This 8dp gap is added on top of the two half-width columns.
        Spacer(modifier = Modifier.width(8.dp))
        Card(
            modifier = Modifier
                .fillMaxHeight()
                .width(columnWidth)
                .padding(top = 8.dp, end = 8.dp, bottom = 8.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        ) {
            // Get bucketed items from the order, filtering out unassigned items
            val bucketedOrderItems =
                viewModel.currentOrder?.orderItems?.filter { it.bucket != null } ?: listOf()
            // Buckets are sorted by id so that their on-screen order does not depend on the order
            // the view model holds them in.
            val buckets = viewModel.buckets.sortedBy { it.id }
            OrderBuckets(
                buckets = buckets,
                orderItems = bucketedOrderItems,
                bucketExtras = viewModel.selectedItems,
                modifier = Modifier.weight(0.8f),
                onOrderItemClick = { onItemClick(it, viewModel.selectedItems.contains(it)) },
                onBucketClick = { bucket -> onSelectAllClicked(bucket) },
                onBucketTertiaryClick = { bucket -> onItemsMoveToBucket(bucket) },
                onItemAction = { viewModel.addBucket() },
                onBucketSecondaryClick = { bucket -> viewModel.deleteBucket(bucket) },
            )
        }
    }
}

@Composable
private fun OrderScreenPortrait(
    paddingValues: PaddingValues,
    viewModel: OrderViewModel,
    onItemClick: (OrderItemModel, Boolean) -> Unit,
    onSelectAllClicked: (BucketModel?) -> Unit,
    onItemsMoveToBucket: (BucketModel?) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = 8.dp)
            .padding(top = 8.dp),
    ) {
        // Order information section
        orderScreenInfoPanel(
            order = viewModel.currentOrder,
            clerks = viewModel.clerks,
            posCreated = viewModel.getDeviceName(viewModel.currentOrder?.posDeviceCreatedIn ?: 0),
            posEdited = viewModel.getDeviceName(viewModel.currentOrder?.posDeviceLastEditedIn ?: 0),
            selectedClerkInitial = viewModel.clerks.find { it.id == viewModel.currentOrder?.clerk }
                ?.let { viewModel.clerks.indexOf(it) } ?: -1,
            onClerkChanged = { clerk: Clerk ->
                clerk.id?.let { viewModel.updateCoverCount(it) }
            },
            onNameChanged = { newName ->
                viewModel.renameOrder(newName)
            },
            onSeatCountChanged = {}
        )

        // Items basket (unassigned items)
        val unassignedItems = viewModel.currentOrder?.orderItems?.filter { it.bucket == null } ?: emptyList()

        // Total sum
        val unassignedSum = unassignedItems.sumOf {
            // The product uses the types of unitPrice and quantity. No rounding is applied here.
            it.unitPrice * it.quantity
        }

        // Highlight the unassigned basket when every selected item sits in a bucket
        val areAllSelectedInBuckets =
            viewModel.selectedItems.isNotEmpty() && viewModel.selectedItems.all { it.bucket != null }

        // Display unassigned items basket
        Bucket(
            items = unassignedItems,
            onItemClicked = { onItemClick(it, viewModel.selectedItems.contains(it)) },
            selected = viewModel.selectedItems,
            lockBucket = areAllSelectedInBuckets,
            modifier = Modifier.weight(1f),
            onMoveToBucketClick = { onItemsMoveToBucket(null) },
            onSelectClick = { onSelectAllClicked(null) },
            total = unassignedSum,
        )

        // This fixed gap sits between the weighted basket and bucket list and is taken before the
        // weights split the rest.
        Spacer(modifier = Modifier.height(8.dp))

        // Items in buckets
        val bucketedItems = viewModel.currentOrder?.orderItems?.filter { it.bucket != null } ?: emptyList()
        // Buckets are sorted by id, the same as in landscape, so both orientations list them
        // identically.
        val buckets = viewModel.buckets.sortedBy { it.id }

        // Display each bucket with its items
        OrderBuckets(
            buckets = buckets,
            orderItems = bucketedItems,
            bucketExtras = viewModel.selectedItems,
            modifier = Modifier.weight(0.8f),
            onOrderItemClick = { onItemClick(it, viewModel.selectedItems.contains(it)) },
            onBucketClick = { bucket -> onSelectAllClicked(bucket) },
            onBucketTertiaryClick = { bucket -> onItemsMoveToBucket(bucket) },
            onItemAction = { viewModel.addBucket() },
            onBucketSecondaryClick = { bucket -> viewModel.deleteBucket(bucket) },
        )
    }
}
