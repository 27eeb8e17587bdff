/*
 * Wraps the Material3 Button with a fixed shape and a single text, passing every other argument
 * through unchanged. When no interactionSource is given, one is remembered at the call site, so
 * the button's press state survives recomposition. The text takes contentColor directly rather
 * than the content colour that Button derives from colors. As a result, the text keeps that colour
 * even when enabled is false.
 */
package ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A Material button with a fixed 6dp corner radius and a single text in contentColor.
 */
@Composable
fun RoundedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Colors, elevation, border and padding go through as given, so callers can style the button
    // without changing its shape.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // An explicit color overrides the content colour Button provides, so contentColor and the
        // content colour in colors should agree.
        Text(text = text, color = contentColor)
    }
}
