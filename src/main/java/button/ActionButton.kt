/*
 * Draws a filled button showing only a plus icon. The caller supplies the press handler, the
 * layout modifier and, optionally, the container colour, which defaults to the theme's primary.
 */
package button

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import fi.solmiokassa.restaurant.R

/**
 * A button with a plus icon, used to add a bucket after the last one.
 */
@Composable
fun ActionButton(
    color: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = color),
    ) {
        // The button has no text, so this string resource is what accessibility services announce
        // for it.
        Icon(Icons.Default.Add, contentDescription = stringResource(R.string.order_add_bucket))
    }
}
