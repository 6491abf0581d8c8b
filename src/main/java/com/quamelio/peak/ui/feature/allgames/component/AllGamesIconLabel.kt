/*
 * Shows short text in a pill-shaped badge, centred in a Box. The badge has a shadow, a border and
 * text in the given colour, and the theme's primaryContainer fill inside.
 */
package com.quamelio.peak.ui.feature.allgames.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AllGamesIconLabel(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
) {
    Box(modifier = modifier) {
        // Modifier order builds the layers from the outside in. The 8 dp bottom padding comes
        // first, so the shadow and fills stop above it. Filling with color and then padding 2 dp
        // leaves a 2 dp border, primaryContainer fills inside that, and 8 × 1 dp padding spaces
        // the text. CircleShape on a box wider than it is tall gives round ends.
        Text(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = CircleShape,
                    clip = false,
                )
                .background(
                    color = color,
                    shape = CircleShape,
                )
                .padding(2.dp)
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = CircleShape,
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 1.dp,
                )
                .align(alignment = Alignment.Center),
            text = text,
            color = color,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
