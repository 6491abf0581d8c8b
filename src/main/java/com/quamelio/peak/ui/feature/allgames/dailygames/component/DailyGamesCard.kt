/*
 * Draws one game category as a card: a header with the category's localized name, color and game
 * count, then a horizontally scrolling row with one DailyGamesItem per game. Each item's click and
 * long-press are reported to the caller as that game's id. When the category's flag is set, two
 * looping Lottie light animations are drawn on top of the card's corners.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames.component

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quamelio.peak.app.domain.gamecategory.model.GameCategory
import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.res.categoryColor
import com.quamelio.peak.ui.feature.allgames.component.AllGamesCardHeader
import com.quamelio.peak.ui.feature.allgames.utils.checkMarkIconResId
import com.quamelio.peak.ui.feature.allgames.utils.gameIconResId
import com.quamelio.peak.ui.feature.allgames.utils.gamePlayStatusIconResId
import com.quamelio.peak.ui.feature.allgames.utils.rankIconResId

/**
 * The lambdas default to no-ops, so the card can be shown without handling input. Each callback
 * receives the tapped item's gameId.
 */
@Composable
fun DailyGamesCard(
    modifier: Modifier = Modifier,
    gameCategory: GameCategory,
    gameItemList: List<GameItem>,
    onClick: (String) -> Unit = {},
    onLongPress: (String) -> Unit = {},
) {
    // The context is used to look up the category name from a key built at runtime and to resolve
    // each game's icon.
    val context = LocalContext.current

    // The Box lets the decorations below draw over the card. Each animation sets its own
    // alignment, overriding TopStart.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        PeakCard(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
            shape = MaterialTheme.shapes.extraSmall,
        ) {
            AllGamesCardHeader(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                name = context.getString("category_name_${gameCategory.id.lowercase()}"),
                color = categoryColor(gameCategory.colorName).default,
                count = gameItemList.count().toString(),
            )

            // With horizontalScroll, every item is composed at once rather than lazily. The row
            // scrolls only when its items are wider than the card.
            Row(
                modifier =
                    Modifier.horizontalScroll(rememberScrollState())
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each item's callbacks capture its own gameId, so a tap reports that game's id,
                // not an index.
                gameItemList.forEach { gameItem ->
                    DailyGamesItem(
                        modifier = Modifier.padding(6.dp),
                        gameId = gameItem.gameId,
                        gameColor = categoryColor(gameItem.colorName),
                        gameName = gameItem.name,
                        gameIcon = gameIconResId(context, gameItem.gameId),
                        rankIcon = rankIconResId(gameItem.rank),
                        dailyCompletedIcon = checkMarkIconResId(gameItem.isDailyCompleted),
                        gamePlayStatusIcon = gamePlayStatusIconResId(gameItem.gamePlayStatus),
                        isAboutToRankUp = gameItem.isAboutToRankUp,
                        isProOnly = gameItem.isProOnly,
                        isCompleted = gameItem.isDailyCompleted,
                        isFavorite = gameItem.isFavorite,
                        onClick = { onClick(gameItem.gameId) },
                        onLongPress = { onLongPress(gameItem.gameId) },
                    )
                }
            }
        }

        // The compositions are remembered inside this branch, so they are only loaded while the
        // flag is true.
        if (gameCategory.showXmasDecorations) {
            // Loading is asynchronous. The delegated value is null until the asset loads, and
            // LottieAnimation draws nothing until then.
            val lights1Lottie by
                rememberLottieComposition(LottieCompositionSpec.Asset("lights1.json"))
            val lights2Lottie by
                rememberLottieComposition(LottieCompositionSpec.Asset("lights2.json"))

            // The offset moves this animation 14dp right of the TopEnd corner and 8dp up, so it
            // can reach past the card's 12dp end padding. It is rotated 170° about its center.
            LottieAnimation(
                lights1Lottie,
                Modifier.width(69.dp).height(114.dp).offset(14.dp, (-8).dp).rotate(170f).align(Alignment.TopEnd),
                iterations = LottieConstants.IterateForever,
            )

            // IterateForever keeps this animation looping for as long as it stays composed.
            LottieAnimation(
                lights2Lottie,
                Modifier.width(77.dp).height(29.dp).offset((-27).dp, 8.dp).rotate(120f).align(Alignment.TopStart),
                iterations = LottieConstants.IterateForever,
            )
        }
    }
}
