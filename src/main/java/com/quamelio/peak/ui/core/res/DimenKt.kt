package com.quamelio.peak.ui.core.res

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing steps shared by the components, read as PeakTheme.dimen. */
class Dimen(
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp
)

object PeakTheme {
    val dimen: Dimen = Dimen()
}
