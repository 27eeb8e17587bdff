package order

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import button.ActionButton
import fi.synemex.solmioqs.models.restaurant.BucketModel
import fi.synemex.solmioqs.models.restaurant.BucketState
import fi.synemex.solmioqs.models.restaurant.OrderItemModel
import java.math.BigDecimal
import ui.bucket.Bucket

/**
 * The order's buckets in a horizontal row, one card per bucket followed by an 8dp gap, then the
 * add button (onItemAction). Only an OPEN bucket is editable. bucketExtras are the selected
 * items: while some are selected and none of them is in a bucket, that bucket offers to take them
 * (onBucketTertiaryClick); otherwise it offers select (onBucketClick), or delete
 * (onBucketSecondaryClick) when it is empty.
 */
@Composable
fun OrderBuckets(
    buckets: List<BucketModel>,
    orderItems: List<OrderItemModel>,
    bucketExtras: List<OrderItemModel> = emptyList(),
    modifier: Modifier = Modifier,
    onOrderItemClick: (OrderItemModel) -> Unit = {},
    onBucketClick: (BucketModel) -> Unit = {},
    onBucketTertiaryClick: (BucketModel) -> Unit = {},
    onItemAction: () -> Unit = {},
    onBucketSecondaryClick: (BucketModel) -> Unit = {},
) {
    Row(modifier = modifier) {
        LazyRow {
            items(buckets) { bucketModel ->
                // Items with a null bucket appear in no bucket.
                val items = orderItems.filter { it.bucket == bucketModel.id }
                var total = BigDecimal.valueOf(0L)
                for (item in items) {
                    total = total.add(item.unitPrice.multiply(item.quantity))
                }
                val editable = bucketModel.state == BucketState.OPEN
                val lockBucket = bucketExtras.isNotEmpty() && bucketExtras.none { it.bucket == bucketModel.id }
                Bucket(
                    items = items,
                    selected = bucketExtras,
                    total = total,
                    allowMovingItems = editable,
                    lockBucket = lockBucket,
                    onItemClicked = { onOrderItemClick(it) },
                    onSelectClick = { onBucketClick(bucketModel) },
                    onDeleteClick = { onBucketSecondaryClick(bucketModel) },
                    onMoveToBucketClick = { onBucketTertiaryClick(bucketModel) },
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            item {
                ActionButton(onClick = { onItemAction() })
            }
        }
    }
}
