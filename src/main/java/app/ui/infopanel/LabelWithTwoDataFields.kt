/*
 * Lays out a labelled pair of values for a compact info panel. Everything is drawn in bodySmall at
 * 10sp in the background's content colour.
 */
package app.ui.infopanel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The label (with a colon appended) sits on the left, with firstLine above secondLine on the
 * right. All three share one text size.
 */
@Composable
fun LabelWithTwoDataFields(
    modifier: Modifier = Modifier,
    label: String,
    firstLine: String,
    secondLine: String,
) {
    // The weights 0.5 and 1 give the label one third of the row width and the two lines two
    // thirds. Example: in a 300dp row, the label gets 100dp and the column 200dp.
    Row(modifier = modifier) {
        Text(
            text = "$label:",
            modifier = Modifier
                .weight(0.5f)
                .padding(end = 4.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
        ) {
            // maxLines = 1 cuts the first line to a single line. The second line has no limit and
            // may wrap.
            Text(
                text = firstLine,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp),
            )
            Text(
                text = secondLine,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp),
            )
        }
    }
}
