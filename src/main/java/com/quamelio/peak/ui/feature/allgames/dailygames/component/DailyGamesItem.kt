/*
 * Renders one daily-game tile: an icon box with a "pro only" badge on top, and the game name below
 * it. Taps and long presses on the whole tile go to the callbacks. While a finger is down the
 * whole tile shrinks to ON_PRESS_SCALE. The icon content is laid out at full design size and drawn
 * at ITEM_SCALE, so the tile takes less room than its content's layout size.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.res.CategoryColor
import com.quamelio.peak.ui.feature.allgames.component.AllGamesIcon
import com.quamelio.peak.ui.feature.allgames.component.AllGamesIconLabel

/**
 * Design size in dp of the icon box before scaling; at ITEM_SCALE it takes 106 × 0.8 = 84.8 by 120
 * × 0.8 = 96 dp on screen.
 */
private const val ITEM_WIDTH = 106
private const val ITEM_HEIGHT = 120

private const val ITEM_SCALE = 0.8f
/**
 * Applied to the whole column while pressed, on top of the fixed ITEM_SCALE of the icon box.
 */
private const val ON_PRESS_SCALE = 0.95f

@Suppress("LongMethod", "LongParameterList")
@Composable
fun DailyGamesItem(
    modifier: Modifier = Modifier,
    gameId: String,
    gameColor: CategoryColor,
    gameName: String,
    gameIcon: Int,
    rankIcon: Int = 0,
    dailyCompletedIcon: Int = 0,
    gamePlayStatusIcon: Int = 0,
    isAboutToRankUp: Boolean = false,
    isProOnly: Boolean = false,
    isCompleted: Boolean = false,
    isFavorite: Boolean = false,
    isFavoriteSection: Boolean = false,
    onClick: () -> Unit = {},
    onLongPress: () -> Unit = {},
) {
    val local = LocalContext.current
    // Starts at 1f and is read in the modifier chain below, so each write changes the drawn size
    // of the tile.
    val scale = remember { mutableStateOf(1f) }
    Column(
        modifier = modifier
            .scale(scale.value)
            .pointerInput(gameId) {
                detectTapGestures(
                    onLongPress = {
                        onLongPress()
                        scale.value = 1f
                    },
                    onPress = {
                        scale.value = ON_PRESS_SCALE
                        tryAwaitRelease()
                        scale.value = 1f
                    },
                    onTap = { onClick() },
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // size reserves 84.8 × 96 dp in the column, while requiredSize measures the content at 106
        // × 120 dp, centred over that smaller box.
        ConstraintLayout(
            modifier = Modifier
                .size(
                    width = (ITEM_WIDTH * ITEM_SCALE).dp,
                    height = (ITEM_HEIGHT * ITEM_SCALE).dp,
                )
                .requiredSize(
                    width = ITEM_WIDTH.dp,
                    height = ITEM_HEIGHT.dp,
                )
                // Lay out at ITEM_WIDTH x ITEM_HEIGHT, then scale down to the current item size
                .scale(scale = ITEM_SCALE),
        ) {
            val (
                iconRef,
                iconBadgeRef,
            ) = createRefs()

            // Pinned to the top and centred horizontally between both parent edges.
            AllGamesIcon(
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                gameColor = gameColor,
                rankIconRes = rankIcon,
                iconRes = gameIcon,
                lockIconRes = gamePlayStatusIcon,
                checkIconRes = dailyCompletedIcon,
                isRankUp = isAboutToRankUp,
                isFavorite = isFavorite,
                isRingHidden = isFavoriteSection,
            )

            AllGamesIconLabel(
                modifier = Modifier
                    .alpha(if (isProOnly) 1f else 0f)
                    .constrainAs(iconBadgeRef) {
                        // Anchors the badge to the icon's top-end corner.
                        top.linkTo(iconRef.top)
                        end.linkTo(iconRef.end)
                    },
                text = local.getString(R.string.pro_only_game_icon_text),
                color = gameColor.default,
            )
        }

        Text(
            modifier = Modifier
                .width(ITEM_WIDTH.dp - 21.dp)
                .padding(top = 4.dp)
                .align(Alignment.CenterHorizontally),
            text = gameName,
            textAlign = TextAlign.Center,
            color = when (isCompleted) {
                // Games that are not completed show their name in the category colour; completed
                // ones use the theme colour.
                false -> gameColor.default
                true -> MaterialTheme.colorScheme.onPrimaryContainer
            },
            style = MaterialTheme.typography.bodySmall,
            maxLines = 2,
        )
    }
}
