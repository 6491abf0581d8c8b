/*
 * Shows the image at bannerUrl at full width and 180 dp high, cropped to fill that box. Because it
 * extends ColumnScope, it can only be called inside a column's content.
 */
package com.quamelio.peak.ui.feature.billing.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.component.PeakAsyncImage

@Composable
internal fun ColumnScope.UpsellBanner(
    bannerUrl: String,
) {
    PeakAsyncImage(
        model = bannerUrl,
        contentDescription = "upsell banner",
        modifier = Modifier.fillMaxWidth().height(180.dp),
        scale = ContentScale.Crop,
        transform = { if (bannerUrl.isNotEmpty()) it else it.disallowHardwareConfig() },
    )
}
