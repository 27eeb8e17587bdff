/*
 * Draws a dropdown as a read-only outlined text field with a transparent clickable surface over
 * it. A tap sets the local expanded flag, which opens a dialog holding a lazy list of every item.
 * Each row is drawn by drawItem (LargeDropdownMenuItem by default). A click reports the index and
 * item, then clears expanded. The selection lives with the caller: the menu only reads
 * selectedIndex. Two previews render the field and a single row.
 */
@file:JvmName("LargeDropdownMenu")

package app.ui.outlined

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A read-only field showing the selected item (or notSetLabel while nothing is selected); tapping
 * it opens a dialog listing every item. Choosing an item calls onItemSelected with its index and
 * closes the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> LargeDropdownMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    notSetLabel: String? = null,
    items: List<T>,
    selectedIndex: Int = -1,
    onItemSelected: (index: Int, item: T) -> Unit,
    selectedItemToString: (T) -> String = { it.toString() },
    drawItem: @Composable (T, Boolean, Boolean, () -> Unit) -> Unit = { item, selected, itemEnabled, onClick ->
        LargeDropdownMenuItem(item.toString(), selected, itemEnabled, onClick)
    },
) {
    // Only the overlay tap sets this. Dismissing the dialog or picking an item clears it.
    var expanded by remember { mutableStateOf(false) }

    // IntrinsicSize.Min makes the Box as tall as the text field, so the overlay's fillMaxSize
    // matches the field instead of stretching.
    Box(modifier = modifier.height(IntrinsicSize.Min)) {
        // getOrNull turns any index outside the list, -1 included, into notSetLabel, or an empty
        // string when that is null. Example: with 3 items and index 5, the field shows
        // notSetLabel.
        OutlinedTextField(
            value = items.getOrNull(selectedIndex)?.let { selectedItemToString(it) } ?: (notSetLabel ?: ""),
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, null) },
        )
        // A transparent surface over the field takes the taps that open the list.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .clip(MaterialTheme.shapes.extraSmall)
                .clickable(enabled = enabled) { expanded = true },
            color = Color.Transparent,
        ) {}
    }

    // The dialog exists only while expanded. A dismiss request, such as the back key or a tap
    // outside, closes it without calling onItemSelected.
    if (expanded) {
        Dialog(onDismissRequest = { expanded = false }) {
            Surface(shape = RoundedCornerShape(12.dp)) {
                val listState = rememberLazyListState()
                // The LaunchedEffect key is a constant, so the effect runs once each time the
                // dialog enters composition, not on later recompositions. The list therefore opens
                // scrolled to the selected row.
                if (selectedIndex > -1) {
                    LaunchedEffect("ScrollToSelected") {
                        listState.scrollToItem(index = selectedIndex)
                    }
                }
                LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
                    // Each row receives its item, whether its index matches selectedIndex, an
                    // enabled flag that is always true here, and its click action.
                    itemsIndexed(items) { index, item ->
                        drawItem(item, index == selectedIndex, true) {
                            // The caller is told first, then the dialog closes.
                            onItemSelected(index, item)
                            expanded = false
                        }
                        // Dividers go only between rows, so the last row has none.
                        if (index < items.lastIndex) {
                            Divider(modifier = Modifier.padding(horizontal = 16.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * One row of the dropdown list: the selected row is drawn in the primary colour, a disabled one
 * dimmed.
 */
@Composable
fun LargeDropdownMenuItem(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The when checks enabled first, so a disabled row is dimmed to 38% alpha even when it is the
    // selected one.
    val contentColor = when {
        !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        selected -> MaterialTheme.colorScheme.primary
        else -> MaterialTheme.colorScheme.onSurface
    }
    // Providing LocalContentColor lets the Text below, which sets no colour, draw in contentColor.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // clickable comes before padding, so the whole padded row takes taps, not just the text.
        Box(
            modifier = Modifier
                .clickable(enabled) { onClick() }
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = text, style = MaterialTheme.typography.titleSmall)
        }
    }
}

/**
 * Index 1 selects the middle item, so the field shows "Item 2".
 */
@Preview
@Composable
fun LargeDropdownMenuPreview() {
    LargeDropdownMenu(
        items = listOf("Item 1", "Item 2", "Item 3"),
        selectedIndex = 1,
        onItemSelected = { _, _ -> },
    )
}

/**
 * Shows one row drawn as selected and enabled, in the primary colour.
 */
@Preview
@Composable
fun LargeDropdownMenuItemPreview() {
    LargeDropdownMenuItem("Item", true, true, {})
}
