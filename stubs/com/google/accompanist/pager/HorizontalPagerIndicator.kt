// Stand-in for accompanist-pager-indicators' HorizontalPagerIndicator (the registry does not serve
// the 0.32.0 that goes with accompanist-pager 0.32.0): one dot a page, the current page's dot solid.
package com.google.accompanist.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalPagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier, indicatorWidth: Dp = 8.dp) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(indicatorWidth)) {
        repeat(pagerState.pageCount) { page ->
            val alpha = if (page == pagerState.currentPage) 1f else 0.38f
            Box(Modifier.size(indicatorWidth).background(LocalContentColor.current.copy(alpha = alpha), CircleShape))
        }
    }
}
