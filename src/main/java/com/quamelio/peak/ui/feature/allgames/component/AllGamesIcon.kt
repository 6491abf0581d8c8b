/*
 * Draws a circular game icon filled with a diagonal light-to-dark gradient of the category
 * colours, with optional overlays stacked in a Box. The Box paints its children in order, so each
 * later layer sits above the earlier ones: icon, favourite ring, lock, check mark, rank badge,
 * then the rank-up tick. Each optional drawable is skipped when its resource id is 0. The ring is
 * always laid out, but it is transparent unless the icon is a favourite and the ring is not
 * hidden.
 */
package com.quamelio.peak.ui.feature.allgames.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.res.CategoryColor
import com.quamelio.peak.ui.core.res.favoriteGolden
import com.quamelio.peak.ui.core.res.peakBlackAlpha60
import com.quamelio.peak.ui.core.res.translateInfiniteAnimation

const val FAVORITE_RING_STROKE = 3
/**
 * Ring geometry in dp: 106 = 96 + 2 × 5, so a 106 canvas centred at 53 shares its centre with the
 * icon, which spans 5 to 101.
 */
const val FAVORITE_RING_SIZE = 106
const val ICON_SIZE = 96
const val ICON_OFFSET = 5
const val ICON_SCALE = 0.8F

/**
 * The drawable ids default to 0, which the body reads as no overlay for that layer.
 */
@Composable
fun AllGamesIcon(
    modifier: Modifier = Modifier,
    gameColor: CategoryColor,
    @DrawableRes iconRes: Int,
    @DrawableRes rankIconRes: Int = 0,
    @DrawableRes lockIconRes: Int = 0,
    @DrawableRes checkIconRes: Int = 0,
    isRankUp: Boolean = false,
    isFavorite: Boolean = false,
    isRingHidden: Boolean = false,
) {
    Box(modifier = modifier) {
        // Because the shadow uses clip = true, both the gradient and the drawable are cut to the
        // circle, and the offset shifts the icon 5 dp right and down.
        Image(
            modifier = Modifier
                .width(ICON_SIZE.dp)
                .height(ICON_SIZE.dp)
                .offset(ICON_OFFSET.dp, ICON_OFFSET.dp)
                .shadow(
                    elevation = 4.dp,
                    shape = CircleShape,
                    clip = true,
                )
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            gameColor.light,
                            gameColor.default,
                            gameColor.dark,
                        ),
                    ),
                ),
            painter = painterResource(id = iconRes),
            contentDescription = "Game icon",
        )

        // isRingHidden is checked first, so a hidden ring stays transparent even for a favourite.
        val ringColor = when {
            isRingHidden -> Color.Transparent
            isFavorite -> favoriteGolden
            else -> Color.Transparent
        }

        // Ring centred on the offset icon
        Canvas(
            modifier = Modifier.size(FAVORITE_RING_SIZE.dp),
        ) {
            // With no radius given, drawCircle uses half the canvas's smaller side, 53 dp, which
            // leaves a 5 dp gap around the 48 dp icon radius at the stroke's centre line.
            drawCircle(
                color = ringColor,
                center = Offset(
                    x = (ICON_SIZE / 2 + ICON_OFFSET).dp.toPx(),
                    y = (ICON_SIZE / 2 + ICON_OFFSET).dp.toPx(),
                ),
                style = Stroke(FAVORITE_RING_STROKE.dp.toPx()),
            )
        }


        // The lock is centred in the Box, which takes the 106 dp canvas size unless the caller
        // sets one, so it lands on the icon's 53 dp centre at its own drawable size.
        if (lockIconRes != 0) {
            Image(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .background(
                        color = gameColor.alpha80,
                        shape = CircleShape,
                    ),
                painter = painterResource(id = lockIconRes),
                contentDescription = "Lock icon",
            )
        }

        // Sized to the icon and centred, this covers the same 5–101 dp area with a translucent
        // dark disc that dims the icon under the check.
        if (checkIconRes != 0) {
            Image(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .width(ICON_SIZE.dp)
                    .height(ICON_SIZE.dp)
                    .background(
                        color = peakBlackAlpha60,
                        shape = CircleShape,
                    ),
                painter = painterResource(id = checkIconRes),
                contentDescription = "Check icon",
            )
        }

        if (rankIconRes != 0) {
            Image(
                modifier = Modifier.align(alignment = Alignment.TopEnd),
                painter = painterResource(id = rankIconRes),
                contentDescription = "Rank icon",
            )
        }

        // The tick shares the top-right corner with the rank badge and is drawn over it, moving
        // vertically through translateInfiniteAnimation between -4 and 4 dp over 500 ms.
        if (isRankUp) {
            Image(
                modifier = Modifier
                    .align(alignment = Alignment.TopEnd)
                    .offset(y = translateInfiniteAnimation(from = -4.dp, to = 4.dp, durationMillis = 500)),
                painter = painterResource(id = R.drawable.ic_rank_up_tick),
                contentDescription = "Rank up tick",
            )
        }
    }
}
