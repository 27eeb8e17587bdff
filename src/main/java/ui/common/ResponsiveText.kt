package ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import fi.solmiokassa.restaurant.R

/**
 * Text that shrinks itself until it fits: while the last line is ellipsized the size drops by a
 * tenth per layout pass, and it never goes below minSize. It starts at maxSize, or at the style's
 * font size when maxSize is null. Font style, weight, family and line height come from textStyle.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(R.color.black),
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle,
    maxSize: TextUnit? = null,
    maxLines: Int = 1,
    minSize: TextUnit = 11.sp,
) {
    var textSize by remember(text, maxSize) { mutableStateOf(maxSize ?: textStyle.fontSize) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                if (textSize > minSize) {
                    textSize *= 0.9f
                }
            }
            if (textSize <= minSize) {
                textSize = minSize
            }
        },
    )
}
