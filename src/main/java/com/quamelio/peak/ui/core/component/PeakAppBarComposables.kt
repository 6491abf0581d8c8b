/*
 * Holds an IDE preview that renders PeakAppBar with a sample title inside PeakTheme.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.runtime.Composable
import com.quamelio.peak.ui.core.res.PeakTheme
import androidx.compose.ui.tooling.preview.Preview

object PeakAppBarComposables {

    @Preview("PeakAppBar")
    @Composable
    internal fun PeakAppBar_Preview() {
        PeakTheme {
            PeakAppBar(title = "APP BAR TITLE")
        }
    }
}
