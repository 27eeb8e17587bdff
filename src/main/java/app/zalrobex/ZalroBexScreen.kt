/*
 * Shows the clerk picker full screen, reading the selected id from the view model's flow and the
 * clerk lists from its accessors. A tap goes first to the view model through setSelectedClerkId
 * and then to the caller. The new id then flows back and recomposes the header and the list.
 */
package app.zalrobex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.solmiokassa.restaurant.R
import fi.synemex.solmioqs.models.zalrobex.Clerk
import viewmodel.ClerkListViewModel

/**
 * The clerk selection screen: the current clerk with a close button, then favourites and all
 * clerks. Tapping a clerk selects it; tapping the selected clerk clears the selection (-1). Either
 * way onClerkSelected is called with the tapped clerk. Taps on the background do nothing.
 */
@Composable
fun ZalroBexScreen(
    viewModel: ClerkListViewModel,
    onClerkSelected: (Clerk) -> Unit,
    onDismiss: () -> Unit,
) {
    // Filling the screen with an opaque background and an empty clickable makes this box take
    // every tap on its area, so nothing drawn underneath reacts.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .clickable {},
    ) {
        Column {
            val selectedClerkId by viewModel.selectedClerkIdFlow().collectAsState()
            // A -1 id after a deselect matches no clerk unless one has that id, so find gives null
            // and the header shows the no-clerk text.
            val selectedClerk = viewModel.clerks().find { it.id == selectedClerkId }
            CurrentClerkRow(
                clerkName = selectedClerk?.name ?: stringResource(R.string.clerk_list_screen_no_clerk_selected),
                onCloseClicked = onDismiss,
            )
            Divider(
                modifier = Modifier.padding(vertical = 2.dp),
                thickness = 2.dp,
                color = MaterialTheme.colorScheme.secondary,
            )
            // The handler compares against the id read in this composition. With 5 selected,
            // tapping 5 writes -1 and tapping 7 writes 7.
            ZalroBex(
                selectedClerkId = selectedClerkId,
                clerks = viewModel.clerks(),
                favoriteClerks = viewModel.favoriteClerks(),
                onClerkSelected = { clerk ->
                    if (selectedClerkId == clerk.id) {
                        viewModel.setSelectedClerkId(-1)
                    } else {
                        viewModel.setSelectedClerkId(clerk.id)
                    }
                    onClerkSelected(clerk)
                },
            )
        }
    }
}
