/*
 * Displays a text message inside a PeakSnackbar, inset 16dp beyond the caller's modifier, as a
 * full-width row with a blue info icon on the left and the text beside it.
 */
package com.quamelio.peak.ui.feature.allgames.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.component.PeakSnackbar

@Composable
fun AllGamesSnackbar(
    modifier: Modifier = Modifier,
    text: String
) {
    PeakSnackbar(
        modifier = modifier.padding(16.dp),
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp, horizontal = 16.dp)
            ) {
                // The 4dp top padding moves the icon down from the row's top edge.
                Image(
                    painter = painterResource(R.drawable.ic_info_blue),
                    contentDescription = "Info icon",
                    modifier = Modifier.padding(top = 4.dp)
                )
                // weight(1f) gives the text all the width left after the icon, so long messages
                // wrap inside the row instead of pushing the icon aside.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    text = text,
                    color = MaterialTheme.colorScheme.inverseOnSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    )
}
