/*
 * Draws the bold header line that labels the columns of the clerk list.
 */
package app.zalrobex

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R

/**
 * Column titles of the clerk list, weighted like ClerkItem: id, then clerk.
 */
@Composable
fun ZalroBexTitleRow() {
    Row(modifier = Modifier.padding(vertical = 8.dp)) {
        // Weights 1 and 2 split the row width into thirds: in a 300 dp row the id label gets 100
        // dp and the clerk label 200 dp, each including its start padding.
        Text(
            text = stringResource(R.string.clerk_list_id),
            modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Uses the same colour, font weight and style as the id label, so only padding and weight
        // set the two titles apart.
        Text(
            text = stringResource(R.string.clerk_list_clerk),
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(2f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
