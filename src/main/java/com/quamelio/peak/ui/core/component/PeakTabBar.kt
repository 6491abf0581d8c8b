/*
 * Lays out a tab row above a horizontal pager that share one PagerState. The highlighted tab
 * follows the current page, and tapping a tab scrolls the pager to that page. Each page's body
 * comes from calling content with its index.
 */
package com.quamelio.peak.ui.core.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/** Tabs with the given titles over a pager that shows content(index) for the selected tab. */
@Composable
fun PeakTabBar(
    modifier: Modifier = Modifier,
    tabs: List<String>,
    userScrollEnabled: Boolean = true,
    content: @Composable (index: Int) -> Unit = {}
) {
    // Remembered across recompositions, so the current page is kept when the tab bar recomposes.
    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()
    Column(modifier = modifier) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = MaterialTheme.colorScheme.primary
        ) {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = title, style = MaterialTheme.typography.labelLarge) },
                    unselectedContentColor = MaterialTheme.colorScheme.onTertiary
                )
            }
        }
        // With userScrollEnabled false, pages change only through tab taps.
        HorizontalPager(state = pagerState, userScrollEnabled = userScrollEnabled) { page ->
            content(page)
        }
    }
}
