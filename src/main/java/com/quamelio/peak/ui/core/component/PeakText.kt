/*
 * Shows text through Material Text, or emits nothing when show is false or text is null. The style
 * is built from style, fontSize and averageText and kept in state. With autoResize, each layout
 * that overflows shrinks that state's font size by a tenth, which triggers another layout until
 * the text fits.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * Text that can be hidden without removing the call site (show), drawn faded when not enabled,
 * shrunk until it fits when autoResize is set, and at medium weight when averageText is set. A null
 * text shows nothing.
 */
@Composable
fun PeakText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true,
    show: Boolean = true,
    autoResize: Boolean = false,
    averageText: Boolean = false
) {
    if (!show || text == null) return
    // Keyed on these three inputs, so changing any of them discards a shrunk size and starts again
    // from the full one.
    var resizedStyle by remember(style, fontSize, averageText) {
        val sized = if (fontSize.isSpecified) style.copy(fontSize = fontSize) else style
        mutableStateOf(if (averageText) sized.copy(fontWeight = FontWeight.Medium) else sized)
    }
    // softWrap is off with autoResize, so text that is too long overflows the line rather than
    // wrapping, and hasVisualOverflow reports it.
    Text(
        text = text,
        modifier = if (enabled) modifier else modifier.alpha(DISABLED_ALPHA),
        color = color,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        textAlign = textAlign,
        style = resizedStyle,
        softWrap = !autoResize,
        onTextLayout = { result ->
            if (autoResize && result.hasVisualOverflow && resizedStyle.fontSize.isSpecified) {
                // Each step multiplies by 0.9, so 20sp becomes 18sp and then 16.2sp. An
                // unspecified font size is never shrunk, because the condition above skips it.
                resizedStyle = resizedStyle.copy(fontSize = resizedStyle.fontSize * RESIZE_STEP)
            }
        }
    )
}

private const val DISABLED_ALPHA = 0.38f
private const val RESIZE_STEP = 0.9f
