/*
 * Draws the header of the clerk screen: a label, the current clerk's name and a close card. The
 * card's text lives in the shared closeButtonContent lambda. A preview shows the row with a sample
 * name.
 */
package app.zalrobex

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R

/**
 * The receiver is ColumnScope because Card lays its content out in a column. The text is
 * upper-cased with the current locale list, so casing follows the device language.
 */
val closeButtonContent: @Composable ColumnScope.() -> Unit = {
    Text(
        text = stringResource(R.string.button_close_window).toUpperCase(LocaleList.current),
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * "Current clerk" with the clerk's name, and a close button at the row's end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CurrentClerkRow(clerkName: String, onCloseClicked: () -> Unit) {
    // With no modifier, the row is only as wide as its content needs.
    Row {
        // Centred vertically because the card, with its 4dp padding, is taller than the text.
        Text(
            text = stringResource(R.string.clerk_list_current),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 4.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
        Text(
            text = clerkName,
            // The only weighted child: it takes the room the button leaves and pushes it to the
            // row's end, so the button keeps its word on one line.
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp)
                .align(Alignment.CenterVertically),
            style = MaterialTheme.typography.bodyLarge,
        )
        // The clickable Card overload is experimental in Material 3, which is why the function
        // opts in. RectangleShape gives the card square corners.
        Card(
            onClick = onCloseClicked,
            modifier = Modifier.padding(4.dp),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
            content = closeButtonContent,
        )
    }
}

/**
 * The preview passes a sample name and a close handler that does nothing.
 */
@Preview
@Composable
fun CurrentClerkRowPreview() {
    CurrentClerkRow("Clerk 1", {})
}
