/*
 * Wraps the Material 3 Card with the app's defaults: a small theme shape, a surface-variant
 * container and a resting elevation of 1 dp. The elevation is taken as a plain Dp and turned into
 * a CardElevation here. The preview shows the card under PeakTheme holding one padded, full-width
 * line of text.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.res.PeakTheme

/**
 * Callers set only the resting elevation. The other elevation states keep the values that
 * CardDefaults.cardElevation gives them.
 */
@Composable
public fun PeakCard(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    // The theme's surface variant, as a filled card was coloured before Material 3 1.2 (which the
    // build's 1.4 colours from an unset role, under the theme's white text).
    colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
    elevation: Dp = 1.dp,
    content: @Composable (ColumnScope.() -> Unit)
) {
    // The modifier, shape and colors are passed by position, in the order of the Card's first
    // three parameters. Elevation and content are passed by name.
    Card(
        modifier,
        shape,
        colors,
        elevation = CardDefaults.cardElevation(
            defaultElevation = elevation
        ),
        content = content
    )
}

@Preview
@Composable
public fun PeakCardPreview() {
    // The card's default shape and colours come from MaterialTheme, so the preview wraps it in the
    // app theme for them to resolve.
    PeakTheme {
        PeakCard {
            Text(
                modifier = Modifier
                    .padding(PeakTheme.dimen.medium)
                    .fillMaxWidth(),
                text = "Hello Word"
            )
        }
    }
}
