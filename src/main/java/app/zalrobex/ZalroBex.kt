/*
 * Builds the clerk selection screen. Given all clerks, a favourites map and the selected clerk id,
 * it shows either a notice or the lists. The lists are ZalroBexTitleRow, an optional
 * FavoriteClerksList, and a full list of ClerkItem rows. Every tap reaches onClerkSelected with
 * the tapped Clerk.
 */
package app.zalrobex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.zalrobex.Clerk

/**
 * The clerk lists: a centred notice when there are no clerks, else the column titles, the
 * favourites (when there are any) and every clerk.
 */
@Composable
fun ZalroBex(
    selectedClerkId: Int?,
    clerks: List<Clerk>,
    favoriteClerks: Map<Clerk, *>,
    onClerkSelected: (Clerk) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column {
            // An empty clerks list shows only the notice, even when favoriteClerks has entries.
            if (clerks.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(R.string.clerk_list_screen_no_clerks),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.displaySmall,
                    )
                }
            } else {
                ZalroBexTitleRow()
                if (favoriteClerks.isNotEmpty()) {
                    // fill = false lets the favourites take less than their share. When both lists
                    // are long, they split the height 0.8 to 1, so the favourites get about 44%.
                    Column(modifier = Modifier.weight(0.8f, false)) {
                        FavoriteClerksList(
                            favoriteClerks = favoriteClerks,
                            selectedClerkId = selectedClerkId ?: -1,
                            onClerkSelected = { onClerkSelected(it) },
                        )
                    }
                }
                // The full list takes the remaining height, which keeps it scrollable below the
                // favourites.
                Column(modifier = Modifier.weight(1f)) {
                    Divider(modifier = Modifier.padding(bottom = 4.dp), thickness = 2.dp)
                    LazyColumn {
                        // Here a clerk's id is compared directly with the nullable
                        // selectedClerkId.
                        items(clerks) { clerk ->
                            ClerkItem(
                                selected = clerk.id == selectedClerkId,
                                clerk = clerk,
                                onClerkSelected = { onClerkSelected(clerk) },
                            )
                        }
                    }
                }
            }
        }
    }
}
