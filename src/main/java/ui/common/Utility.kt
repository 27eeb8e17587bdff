package ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Screens wider than 600dp count as large.
 */
@Composable
fun isLargeScreen(): Boolean = LocalConfiguration.current.screenWidthDp > 600
