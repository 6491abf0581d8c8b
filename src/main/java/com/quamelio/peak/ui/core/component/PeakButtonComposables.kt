/*
 * Holds an IDE preview that renders PeakButton with sample text inside PeakTheme.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.runtime.Composable
import com.quamelio.peak.ui.core.res.PeakTheme
import androidx.compose.ui.tooling.preview.Preview

object PeakButtonComposables {

    @Preview("PeakButton")
    @Composable
    internal fun PeakButton_Preview() {
        PeakTheme {
            PeakButton(text = "BUTTON")
        }
    }
}
