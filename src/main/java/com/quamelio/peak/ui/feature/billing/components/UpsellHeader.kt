/*
 * Wraps the upsell header content in a card with the theme's large shape and 2 dp elevation, and
 * passes every content argument on to UpsellHeaderContent unchanged. The modifier applies only to
 * the outer card and is never passed inward.
 */
package com.quamelio.peak.ui.feature.billing.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quamelio.peak.ui.core.component.PeakCard

@Composable
fun UpsellHeader(
    modifier: Modifier = Modifier,
    bannerUrl: String,
    benefitsTitle: String,
    benefitList: List<String>,
    checkIconColor: String,
    closeIconColor: String,
    onClose: (() -> Unit)? = null,
    showClose: Boolean = false,
) {
    PeakCard(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        elevation = 2.dp,
    ) {
        // The colours stay as strings at this level. onClose is passed even when showClose is
        // false, so UpsellHeaderContent decides how the two combine.
        UpsellHeaderContent(
            benefitsTitle = benefitsTitle,
            onClose = onClose,
            showClose = showClose,
            closeIconColor = closeIconColor,
            bannerUrl = bannerUrl,
            benefitList = benefitList,
            checkIconColor = checkIconColor,
        )
    }
}
