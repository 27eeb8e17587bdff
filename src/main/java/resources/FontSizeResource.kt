package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

/**
 * A dimension resource as a font size: the dp value converted to sp at the current density and
 * font scale.
 */
@Composable
fun fontSizeResource(id: Int): TextUnit = with(LocalDensity.current) { dimensionResource(id).toSp() }
