/*
 * Builds the labelled rows of an info panel: a label ending in a colon on the left half and an
 * input on the right half. InfoPanelRow pairs the label with a narrow text field, and
 * InfoPanelDropdownRow pairs it with a LargeDropdownMenu. The dropdown row keeps the chosen index
 * in remembered state, passes it to the menu, and reports each pick to the caller as the item at
 * that index.
 */
package app.ui.infopanel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.outlined.LargeDropdownMenu
import app.ui.outlined.OutlinedTextFieldNarrow

/**
 * Info panel row: the label with a colon appended ("Table" shows as "Table:"), beside a narrow
 * text field holding value.
 */
@Composable
fun InfoPanelRow(
    label: String,
    value: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    // IntrinsicSize.Max sizes the row to its tallest child. That gives the label box's
    // fillMaxHeight a bounded height, so the label centres against the field.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
    ) {
        // Both children have weight 1f, so the label and the field each take half the width. The
        // 4dp end padding leaves a gap before the field.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 4.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // fillMaxWidth with TextAlign.End pushes the label text against the field. A long
            // label wraps inside its half.
            Text(
                text = "$label:",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The row holds no copy of the text. The caller must pass each new value back in as value.
        OutlinedTextFieldNarrow(
            modifier = Modifier.weight(1f),
            onValueChange = onValueChange,
            value = value,
            textStyle = MaterialTheme.typography.bodySmall.copy(textAlign = TextAlign.Center),
            keyboardOptions = keyboardOptions,
        )
    }
}

/**
 * Info panel row with a dropdown. selectedIndex is taken over only while nothing has been picked
 * (the remembered index is -1); after a pick later selectedIndex arguments are ignored.
 */
@Composable
fun <T> InfoPanelDropdownRow(
    label: String,
    notSetLabel: String,
    items: List<T>,
    selectedIndex: Int = -1,
    onValueChange: (T) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 4.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = "$label:",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Remembered across recompositions. -1 means the user has not picked anything yet.
        var dropdownIndex by remember { mutableStateOf(-1) }
        // Example: on the first composition with selectedIndex 2, dropdownIndex becomes 2. After
        // the user picks 0 it stays 0, even if 2 is passed again. While selectedIndex stays -1
        // this check repeats on every recomposition.
        if (dropdownIndex == -1) {
            dropdownIndex = selectedIndex
        }
        Box(modifier = Modifier.weight(1f)) {
            // The pick is stored before the caller hears of it, so the menu shows the new item.
            // items[index] is read from the same list the menu was drawn from.
            LargeDropdownMenu(
                notSetLabel = notSetLabel,
                items = items,
                selectedIndex = dropdownIndex,
                onItemSelected = { index, _ ->
                    dropdownIndex = index
                    onValueChange(items[index])
                },
            )
        }
    }
}
