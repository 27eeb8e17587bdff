package app.receipt.composables

import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import fi.solmiokassa.restaurant.R
import java.math.BigDecimal

/**
 * The icons of a receipt item row's edit and remove buttons.
 */
object ItemRowComposables {
    val editIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_create_black_36dp), "Edit")
    }

    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_clear_black_36dp),
            "Delete",
            Modifier.background(MaterialTheme.colorScheme.primary),
            MaterialTheme.colorScheme.onPrimary,
        )
    }
}

@Preview
@Composable
fun ReceiptItemRowPreview() {
    renderReceiptItemRow(BigDecimal.ONE, "Maito", BigDecimal.ONE, false, false, {}, {}, {}, {})
}

/**
 * The icon of a discount row's remove button.
 */
object DiscountRowComposables {
    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_clear_black_36dp),
            "Delete",
            Modifier.background(MaterialTheme.colorScheme.primary),
            MaterialTheme.colorScheme.onPrimary,
        )
    }
}

@Preview
@Composable
fun ReceiptDiscountRowPreview() {
    ReceiptDiscountRow("Discount", BigDecimal(1), true, false, {}, {}, {})
}
