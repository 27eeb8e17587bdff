/*
 * Draws the header above the receipt list. Fixed-width quantity and price titles sit around a name
 * title that takes the remaining width. All three are bold, and the price title is aligned to the
 * end.
 */
package app.receipt.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import fi.solmiokassa.restaurant.R

/**
 * Bold column titles over the receipt lines: quantity, name and price.
 */
@Composable
fun ReceiptTitleRow() {
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.receipt_qty),
            modifier = Modifier
                .width(dimensionResource(R.dimen.receipt_pce_column))
                .padding(dimensionResource(R.dimen.gap_small)),
            fontWeight = FontWeight.Bold,
        )
        // weight(1f) gives the name title all the width the two fixed cells leave, just as the
        // name cell of each receipt row takes it.
        Text(
            text = stringResource(R.string.receipt_name),
            modifier = Modifier
                .weight(1f)
                .padding(dimensionResource(R.dimen.gap_small)),
            fontWeight = FontWeight.Bold,
        )
        // TextAlign.End puts the price title at the right edge of its cell, above the price texts.
        Text(
            text = stringResource(R.string.receipt_price),
            modifier = Modifier
                .width(dimensionResource(R.dimen.receipt_pce_column))
                .padding(dimensionResource(R.dimen.gap_small)),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
        )
    }
}
