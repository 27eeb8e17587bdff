/*
 * Renders a single-line, centered text field that keeps its own editing state and hands edits to
 * onValueChange only after 2 seconds without typing. A pending debounce job is held in updateJob;
 * while it is active, a new value from the caller does not overwrite the local text. Focus changes
 * select or clear the whole text, and when the field leaves the composition any edit still waiting
 * is delivered at once.
 */
package app.ui.outlined

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OutlinedTextFieldNarrow (
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    value: String = "",
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    contentPadding: PaddingValues = PaddingValues(2.dp),
    borderColor: Color = MaterialTheme.colorScheme.onSurface,
    borderWidth: Dp = 2.dp,
    trailingIcon: (@Composable () -> Unit)? = null,
    readOnly: Boolean = false,
) {
    // The text shown; a new value from the caller replaces it (below).
    var textState by remember {
        mutableStateOf(
            TextFieldValue(
                text    = value,
            )
        )
    }
    val debounceScope = rememberCoroutineScope()
    // Holds the latest debounce job; an active job means the newest edit has not yet reached
    // onValueChange.
    val updateJob = remember { mutableStateOf<Job?>(null) }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // A new value from the caller (an order reloaded) replaces the text, unless an edit is still
    // waiting to be handed on.
    LaunchedEffect(value) {
        // For example, typing "12" after the caller passed "1" starts a job; if the caller
        // recomposes with "1" within 2 seconds, isActive is true and "12" stays on screen.
        if (updateJob.value?.isActive != true && value != textState.text) {
            textState = TextFieldValue(text = value)
        }
    }

    // Select the whole text on focus, clear the selection when focus is lost.
    LaunchedEffect(isFocused) {
        // copy keeps the text and only moves the selection: for "42" with focus it becomes 0..2,
        // and 0..0 once focus leaves.
        textState = textState.copy(
            selection = TextRange(0, if (isFocused) textState.text.length else 0))
    }


    BasicTextField(
        value           = textState,
        onValueChange   = { newValue ->
            textState = newValue
            updateJob.value?.cancel()
            updateJob.value = debounceScope.launch {
                // Every change cancels the previous job and starts a new delay, so keys typed 500
                // ms apart as "1", "2", "3" produce one call with "123", 2 seconds after the last
                // key.
                delay(2000)
                onValueChange(newValue.text)
            }
            Unit
        },
        modifier        = modifier,
        readOnly        = readOnly,
        textStyle       = textStyle.copy(textAlign = TextAlign.Center),
        keyboardOptions = keyboardOptions,
        singleLine      = true,
        maxLines        = 1,
        interactionSource = interactionSource,
        decorationBox   = { innerTextField ->
            Row(
                modifier = modifier
                    .padding(contentPadding)
                    .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
                    .border(borderWidth, borderColor, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    innerTextField()
                }
            }
        }
    )
    DisposableEffect(Unit) {
        onDispose {
            // isActive is read before the cancel below, because a cancelled job no longer reports
            // active and the waiting edit would then be dropped.
            if (updateJob.value?.isActive == true) {
                onValueChange(textState.text)
            }
            // Cancelling after the direct call keeps the delayed call from also delivering the
            // same text.
            updateJob.value?.cancel()
        }
    }

}
