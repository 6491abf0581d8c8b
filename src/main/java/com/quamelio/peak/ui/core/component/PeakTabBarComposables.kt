/*
 * Holds an IDE preview that renders PeakTabBar across the full width with three sample tab titles
 * inside PeakTheme.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import com.quamelio.peak.ui.core.res.PeakTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.google.accompanist.pager.ExperimentalPagerApi

object PeakTabBarComposables {

    @OptIn(ExperimentalPagerApi::class)
    @Preview("PeakTabBar")
    @Composable
    internal fun PeakTabBar_Preview() {
        PeakTheme {
            // The tab list follows a named argument without a name, so this compiles only while
            // modifier is PeakTabBar's first parameter and the list is its second.
            PeakTabBar(
                modifier = Modifier.fillMaxWidth(),
                listOf("TAB 1", "TAB 2", "TAB 3")
            )
        }
    }
}
