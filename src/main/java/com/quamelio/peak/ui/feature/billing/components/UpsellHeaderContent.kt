/*
 * Lays the header out in a Box: a Column of banner, title and benefit rows, and after it the close
 * icon, which is drawn on top at the top-end corner. Colours arrive as hex strings through
 * getColor; a blank one gives Color.Unspecified, which Icon draws untinted, while a malformed one
 * makes parseColor throw IllegalArgumentException.
 */
package com.quamelio.peak.ui.feature.billing.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.extension.getColor

/**
 * The header card's content: the banner, a close icon over it when showClose is set, the benefits
 * title and one checked line a benefit.
 */
@Composable
fun UpsellHeaderContent(
    bannerUrl: String,
    benefitsTitle: String,
    benefitList: List<String>,
    checkIconColor: String,
    closeIconColor: String,
    onClose: (() -> Unit)?,
    showClose: Boolean,
) {
    Box {
        Column {
            UpsellBanner(bannerUrl = bannerUrl)
            Text(
                text = benefitsTitle,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 8.dp)
            )
            // One Row per benefit in list order; an empty list leaves the banner and the title
            // alone.
            benefitList.forEach { benefit ->
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null contentDescription keeps the check out of accessibility output; the
                    // Text beside it carries the meaning.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = getColor(checkIconColor),
                        modifier = Modifier.size(20.dp)
                    )
                    Text(text = benefit, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
        // When showClose is false the icon is not composed, so onClose cannot be reached.
        if (showClose) {
            // clickable comes after padding, so only the icon's own area takes taps, not the 12dp
            // margin; with onClose null a tap does nothing.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "close",
                tint = getColor(closeIconColor),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .clickable { onClose?.invoke() }
            )
        }
    }
}
