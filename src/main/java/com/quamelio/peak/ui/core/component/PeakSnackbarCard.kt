/*
 * Styles a Material 3 Card as a snackbar surface, with inverse-surface colours, a medium theme
 * shape and a resting elevation of 2 dp. Unlike PeakCard, it takes a full CardElevation, which it
 * passes straight to Card. The preview places it under PeakTheme with one padded, full-width line
 * of text.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.res.PeakTheme

/**
 * The default container and content colours are an inverse pair. Card passes the content colour
 * down as the content colour of its children, so the text stays readable on the inverted
 * background.
 */
@Composable
public fun PeakSnackbar(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface
    ),
    elevation: CardElevation = CardDefaults.cardElevation(
        defaultElevation = 2.dp
    ),
    content: @Composable (ColumnScope.() -> Unit)
) {
    // Every argument goes to Card unchanged.
    Card(modifier, shape, colors, elevation = elevation, content = content)
}

@Preview
@Composable
public fun PeakSnackbarPreview() {
    // The default shape and colours read MaterialTheme, so the preview wraps the snackbar in the
    // app theme.
    PeakTheme {
        PeakSnackbar {
            Text(
                modifier = Modifier
                    .padding(PeakTheme.dimen.small)
                    .fillMaxWidth(),
                text = "Hello Word"
            )
        }
    }
}
