/*
 * Shows a dialog with one numeric text field for a table number and passes the typed text to the
 * caller. The confirm button and the keyboard's Done action both call onTableNumberEntered with
 * the current text. Back presses, outside taps and the cancel button call onDismiss. After the
 * first frame, a one-time effect focuses the field and opens the soft keyboard.
 */
package tablenumber

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.android.awaitFrame
import app.ui.ComposableHost

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TableNumberDialog(
    onTableNumberEntered: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Holds the text exactly as typed and is passed on unchecked, so confirming without typing
    // delivers an empty string; it resets if the dialog leaves composition.
    var number by remember { mutableStateOf("") }
    // Remembered so the same requester stays bound to the text field across recompositions, which
    // the focus effect below relies on.
    val focusRequester = remember { FocusRequester() }
    // Can be null when no keyboard controller is available, hence the safe call when showing it.
    val keyboardController = LocalSoftwareKeyboardController.current

    ComposableHost {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = { onTableNumberEntered(number) }
                ) {
                    acceptButton()
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss
                ) {
                    cancelButton()
                }
            },
            text = {
                OutlinedTextField(
                    value = number,
                    onValueChange = { newValue -> number = newValue },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    label = {
                        tableNumberLabel()
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { onTableNumberEntered(number) }
                    )
                )
            },
            shape = RoundedCornerShape(16.dp),
            containerColor = MaterialTheme.colorScheme.surface
        )
    }

    // Focus and show keyboard automatically once the first frame is drawn
    LaunchedEffect(Unit) {
        // Waits one frame so the focusRequester modifier is attached to the field; requesting
        // focus before that can throw because the requester is not yet bound.
        awaitFrame()
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
