/*
 * Holds the typed text in local state and reports it to onSearch only when the keyboard's search
 * action fires or the clear button is tapped. Typing alone never calls onSearch. The field asks
 * for a numeric keyboard with a search action. The state is kept with remember, so it survives
 * recomposition but not the loss of this composition.
 */
package ui.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview

/**
 * A search field with a clear button. The search runs from the keyboard's search action, which
 * then hides the keyboard and clears focus; the clear button empties the field and reports "".
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    onSearch: (String) -> Unit = { println(it) },
) {
    // TextFieldValue keeps the cursor and selection along with the text; the clear button replaces
    // it with an empty value.
    var textFieldValue by remember { mutableStateOf(TextFieldValue()) }
    // The controller may be null, and then hiding the keyboard is skipped.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Row(modifier = modifier) {
        // The weight lets the field fill the row beside the fixed-size clear button.
        TextField(
            value = textFieldValue,
            onValueChange = { textFieldValue = it },
            modifier = Modifier.weight(1f),
            leadingIcon = { Icon(Icons.Default.Search, null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearch(textFieldValue.text)
                    keyboardController?.hide()
                    focusManager.clearFocus()
                },
            ),
            colors = TextFieldDefaults.textFieldColors(containerColor = MaterialTheme.colorScheme.background),
        )
        // Clearing reports "" so the caller can reset its results, but leaves focus and the
        // keyboard as they are.
        IconButton(
            onClick = {
                textFieldValue = TextFieldValue()
                onSearch("")
            },
        ) {
            Icon(Icons.Default.Clear, null)
        }
    }
}

@Preview
@Composable
fun SearchBarPreview() {
    // The preview passes the same printing callback as the default onSearch.
    SearchBar(onSearch = { println(it) })
}
