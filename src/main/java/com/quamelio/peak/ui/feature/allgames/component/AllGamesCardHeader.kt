/*
 * Draws one header row of a game card: the name on the left, then a count icon and the count text,
 * all in the caller's color and the theme's body-medium style.
 */
package com.quamelio.peak.ui.feature.allgames.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quamelio.peak.app.R

@Composable
fun AllGamesCardHeader(modifier: Modifier = Modifier, name: String, color: Color, count: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the name all width left after the icon and count are measured, so those
        // two stay at the right end.
        Text(
            text = name,
            modifier = Modifier.weight(1f),
            color = color,
            style = MaterialTheme.typography.bodyMedium
        )
        // Only the height is fixed at 24dp; the tint recolors the drawable to match the texts.
        Image(
            painter = painterResource(id = R.drawable.category_icon),
            contentDescription = "Game count",
            modifier = Modifier.height(24.dp),
            colorFilter = ColorFilter.tint(color = color)
        )
        // The count arrives already as text; the 4dp start padding keeps it off the icon.
        Text(
            text = count,
            modifier = Modifier.padding(start = 4.dp),
            color = color,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
