/*
 * Shows a modal chooser for how an order is paid: a title, one tappable row for each entry of
 * paymentOptions in list order, and a cancel button under them. The caller owns the list and both
 * callbacks, and the dialog keeps no state of its own. Picking an option only reports it through
 * paymentOptionSelected and does not call onDismissRequest, so whether the dialog closes is up to
 * the caller. Each row's label is the option's displayName and its icon is chosen from the
 * option's tender type.
 */
package app.payment.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.outlined.PaymentOptionButton
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.PaymentOptionModel
import fi.synemex.solmioqs.models.solmio.TenderType
import ui.common.RoundedButton

/**
 * Dialog listing the payment options one per row, each with its tender icon, and a cancel button.
 * Choosing an option calls paymentOptionSelected; cancel and dismiss both call onDismissRequest.
 */
@Composable
fun paymentOptionDialog(
    paymentOptions: List<PaymentOptionModel>,
    paymentOptionSelected: (PaymentOptionModel) -> Unit,
    onDismissRequest: () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // The background is drawn before the padding, so the rounded panel covers the whole dialog
        // area. This 16dp and the Column's 16dp together inset the content by 32dp from the
        // panel's edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp))
                .padding(16.dp),
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
            ) {
                Text(
                    text = stringResource(R.string.order_select_payment_method),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // One fixed column makes the grid a single vertical list of rows. When
                // paymentOptions is empty it shows nothing, leaving only the title and the cancel
                // button.
                LazyVerticalGrid(columns = GridCells.Fixed(1)) {
                    items(paymentOptions.size) { index ->
                        val iconRes = when (paymentOptions[index].type) {
                            // Card, Cash and MobilePay each get their own drawable. Other and any
                            // type not listed here share ic_tt_muu, so every option still shows an
                            // icon. All icons use the same fixed blue tint rather than a theme
                            // colour.
                            TenderType.PaymentMethod.Card -> R.drawable.ic_tt_card
                            TenderType.PaymentMethod.Cash -> R.drawable.ic_tt_cash
                            TenderType.PaymentMethod.MobilePay -> R.drawable.ic_mobilepaylogo
                            TenderType.PaymentMethod.Other -> R.drawable.ic_tt_muu
                            else -> R.drawable.ic_tt_muu
                        }
                        // The option is looked up by index when clicked, not when the button is
                        // built.
                        PaymentOptionButton(
                            name = paymentOptions[index].displayName,
                            iconResId = iconRes,
                            iconTint = Color.Blue,
                            onClick = { paymentOptionSelected(paymentOptions[index]) },
                        )
                    }
                }
                // The weighted spacer takes whatever height the title and the list leave, which
                // keeps the cancel button at the bottom of the panel.
                Spacer(modifier = Modifier.weight(1f))
                RoundedButton(
                    text = stringResource(R.string.button_cancel),
                    onClick = { onDismissRequest() },
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}
