/*
 * Lists the favourite clerks under a title and a thick divider, using ClerkItem for each row. Taps
 * are passed on as the tapped Clerk.
 */
package app.zalrobex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.zalrobex.Clerk

/**
 * The favourite clerks (the map's keys, in its order) under a title.
 */
@Composable
fun FavoriteClerksList(
    modifier: Modifier = Modifier,
    favoriteClerks: Map<Clerk, *>,
    selectedClerkId: Int = -1,
    onClerkSelected: (Clerk) -> Unit,
) {
    Column(modifier = modifier) {
        Text(stringResource(R.string.clerk_list_screen_favorite_clerks))
        Divider(thickness = 2.dp)
        LazyColumn {
            // The keys are copied into a list on each composition. The map's values are not read.
            items(favoriteClerks.keys.toList()) { clerk ->
                ClerkItem(
                    selected = clerk.id != null && clerk.id == selectedClerkId,
                    clerk = clerk,
                    onClerkSelected = { onClerkSelected(clerk) },
                )
            }
        }
    }
}
