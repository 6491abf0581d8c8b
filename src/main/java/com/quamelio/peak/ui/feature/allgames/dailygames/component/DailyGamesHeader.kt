/*
 * Draws a one-row header: the bold games-list title followed by a small arrow icon, both in the
 * theme's onTertiary colour.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames.component

import android.content.Context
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R

@Composable
fun DailyGamesHeader(
    modifier: Modifier = Modifier,
) {
    // The composition's Context resolves the title string below, so the text follows that
    // Context's current configuration.
    val context = LocalContext.current
    // The caller's modifier applies only to the Row. Children start at the left and are centred
    // vertically, which lines the 14dp arrow up with the text's middle.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = context.getString(R.string.games_list_header),
            color = MaterialTheme.colorScheme.onTertiary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        // A 4dp start padding keeps the arrow off the title. The tint replaces the drawable's own
        // colours, so the icon matches the text.
        Image(
            painter = painterResource(R.drawable.arrow_next),
            contentDescription = "Arrow next",
            modifier = Modifier
                .padding(start = 4.dp)
                .height(14.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onTertiary),
        )
    }
}
