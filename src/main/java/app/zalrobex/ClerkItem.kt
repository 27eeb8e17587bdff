/*
 * Draws one row of a clerk list and calls onClerkSelected when the row is tapped.
 */
package app.zalrobex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.synemex.solmioqs.models.zalrobex.Clerk

/**
 * One clerk: its foreign id, then its name. The selected clerk's row has its own background.
 */
@Composable
fun ClerkItem(
    selected: Boolean,
    clerk: Clerk,
    onClerkSelected: () -> Unit,
) {
    // The background is secondaryContainer when selected and surface otherwise. Both texts use
    // onSurface, and the whole row width is clickable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surface)
            .clickable { onClerkSelected() },
    ) {
        // Weights 1 and 1.5 split the width 40% to 60%. Example: in a 250dp row the id gets 100dp
        // and the name 150dp.
        Text(
            text = clerk.foreignId,
            modifier = Modifier
                .padding(start = 4.dp)
                .padding(vertical = 8.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = clerk.name,
            modifier = Modifier
                .padding(start = 8.dp)
                .padding(vertical = 8.dp)
                .weight(1.5f),
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
