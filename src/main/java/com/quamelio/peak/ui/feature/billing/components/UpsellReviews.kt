/*
 * Shows a titled carousel of reviews in a horizontal pager that advances itself every three
 * seconds, with a page indicator beneath it. One pager state is shared by the pager, the indicator
 * and the auto-scroll effect, so automatic moves and manual swipes both change the same current
 * page. Each page renders one review as a card with star icons, a title, a date and the review
 * text.
 */
package com.quamelio.peak.ui.feature.billing.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.billing.UpsellReview
import com.quamelio.peak.app.model.billing.UpsellStyleConfig
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.extension.getColor
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay

/**
 * Reviews appear in list order, one pager page per review, and the star tint comes from
 * styleConfig.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun UpsellReviews(
    modifier: Modifier = Modifier,
    reviews: List<UpsellReview>,
    styleConfig: UpsellStyleConfig,
) {
    val pagerState = rememberPagerState()
    // Held with remember so the loop condition survives recomposition; nothing here resets it, so
    // once it becomes true the auto-scroll stays stopped for as long as this composable stays in
    // the composition.
    val isScrollCompleted = remember { mutableStateOf(false) }

    // Advances to the next review every 3 seconds until the last page has been reached
    LaunchedEffect(Unit) {
        while (!isScrollCompleted.value) {
            // The check runs before the wait, so it reflects the page shown at the start of each
            // pass. With three reviews, passes start on pages 0, 1 and 2, and the pass that starts
            // on page 2 sets the flag, so the loop ends after that pass's delay and scroll call. A
            // manual swipe changes currentPage, so the number of passes left follows the page the
            // user is on.
            isScrollCompleted.value = pagerState.currentPage == pagerState.pageCount - 1

            delay(3000)

            // The target is taken from currentPage after the delay, not from the page checked, so
            // a swipe made during the wait becomes the new starting point.
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.upsell_reviews_title),
            style = MaterialTheme.typography.bodyLarge
        )

        // animateContentSize animates changes in the pager's measured size, such as when pages
        // with longer or shorter text change its height.
        HorizontalPager(
            count = reviews.size,
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp).animateContentSize(),
            state = pagerState,
            contentPadding = PaddingValues(bottom = 4.dp)
        ) {
            // The page index is used directly as the list index, so page i always shows
            // reviews[i].
            val review = reviews[it]

            PeakCard(
                modifier = Modifier.padding(horizontal = 24.dp),
                shape = MaterialTheme.shapes.large,
                elevation = 2.dp
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LazyRow {
                        // One star icon is drawn per item produced from review.stars, and each is
                        // tinted with the configured stars colour.
                        items(review.stars) {
                            Icon(
                                imageVector = Icons.Filled.Star,
                                contentDescription = "star",
                                tint = getColor(styleConfig.reviewsStarsColor),
                                modifier = Modifier
                                    .padding(horizontal = 2.dp)
                                    .size(20.dp),
                            )
                        }
                    }

                    Text(
                        text = review.title,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 12.dp),
                    )

                    // The date string is shown as given, without formatting, in the theme's
                    // onTertiary colour.
                    Text(
                        text = review.date,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onTertiary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 4.dp)
                    )

                    Text(
                        text = review.text,
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
            }
        }

        // The indicator reads the same pagerState, so its highlighted dot follows both automatic
        // and manual page changes.
        HorizontalPagerIndicator(pagerState = pagerState, indicatorWidth = 10.dp)

    }
}
