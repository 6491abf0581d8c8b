/*
 * Shows text through PeakText inside up to two stacked, pill-ended backgrounds and an optional
 * border. CircleShape rounds the ends fully whatever the text's width. The text, colour, font
 * size, style, enabled and show values go on to PeakText unchanged.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
public fun PeakRoundCornerText(
    modifier: Modifier = Modifier,
    text: String?,
    color: Color = Color.Unspecified,
    padding: Dp = 0.dp,
    backgroundColor: Color = Color.Unspecified,
    outerBackgroundColor: Color = Color.Unspecified,
    paddingValues: PaddingValues = PaddingValues(),
    fontSize: TextUnit = TextUnit.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true,
    borderWidth: Dp = 0.dp,
    borderColor: Color = Color.Unspecified,
    show: Boolean = true
) {
    // Each background or border draws within the bounds left by the paddings before it in the
    // chain. For example, with padding = 2.dp the backgroundColor pill fills the whole bounds and
    // the border traces its edge. The outerBackgroundColor pill sits 2 dp inside, so a 2 dp ring
    // of backgroundColor shows around it. The paddingValues then space the text inside that inner
    // pill. A borderWidth of zero or less adds no border.
    PeakText(
        text = text,
        modifier = modifier
            .background(backgroundColor, CircleShape)
            .then(if (borderWidth > 0.dp) Modifier.border(borderWidth, borderColor, CircleShape) else Modifier)
            .padding(padding)
            .background(outerBackgroundColor, CircleShape)
            .padding(paddingValues),
        color = color,
        fontSize = fontSize,
        style = style,
        enabled = enabled,
        show = show,
    )
}
