/*
 * Renders the favorite-games card: a gold header with the favorites count, a hint text when there
 * are none, and a horizontally scrolling row of game tiles padded out with grey placeholder
 * circles. Each GameItem becomes one DailyGamesItem, and its tap and long press are reported back
 * to the caller as the item's gameId. The caller owns the list and decides what those callbacks
 * do, so this composable only reflects the list it is given.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.res.categoryColor
import com.quamelio.peak.ui.core.res.favoriteGolden
import com.quamelio.peak.ui.core.res.peakGreyLighter
import com.quamelio.peak.ui.feature.allgames.component.AllGamesCardHeader
import com.quamelio.peak.ui.feature.allgames.utils.gameIconResId
import com.quamelio.peak.ui.feature.allgames.utils.gamePlayStatusIconResId
import com.quamelio.peak.ui.feature.allgames.utils.rankIconResId

/**
 * favoriteGameList is required, while both callbacks default to no-ops, so the card can be shown
 * without wiring any interaction.
 */
@Composable
fun FavoritesCard(
    modifier: Modifier = Modifier,
    favoriteGameList: List<GameItem>,
    onClick: (String) -> Unit = {},
    onLongPress: (String) -> Unit = {}
) {
    // The composition's Context is used both for string lookups and by gameIconResId to resolve
    // each game's icon.
    val context = LocalContext.current

    // The card's padding leaves 12dp on the left, right and bottom but none on top, so the card
    // sits flush against whatever is above it.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        PeakCard(
            modifier = Modifier
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            // The count is simply the list size as text, so an empty list shows "0" next to the
            // hint message below.
            AllGamesCardHeader(
                modifier = Modifier.padding(12.dp),
                name = context.getString(R.string.fav_games_title),
                color = favoriteGolden,
                count = favoriteGameList.size.toString()
            )

            // The Row below is still emitted for an empty list, but it stays childless because the
            // placeholder block also requires a non-empty list.
            if (favoriteGameList.isEmpty()) {
                // Show a text if empty
                val noFavGamesMessage = context.getString(R.string.fav_games_description)
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
                    text = noFavGamesMessage,
                    color = MaterialTheme.colorScheme.onTertiary,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start, // Align items from the start
                verticalAlignment = Alignment.Top
            ) {
                // Every tile here gets isFavoriteSection = true, and each lambda captures its own
                // item.gameId, so a tap reports the tile that was touched and not the last one in
                // the loop.
                favoriteGameList.forEach { item ->
                    DailyGamesItem(
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 6.dp),
                        gameId = item.gameId,
                        gameColor = categoryColor(item.colorName),
                        gameName = item.name,
                        gameIcon = gameIconResId(context, item.gameId),
                        rankIcon = rankIconResId(item.rank),
                        gamePlayStatusIcon = gamePlayStatusIconResId(item.gamePlayStatus),
                        isAboutToRankUp = item.isAboutToRankUp,
                        isProOnly = item.isProOnly,
                        isCompleted = item.isDailyCompleted,
                        isFavorite = item.isFavorite,
                        isFavoriteSection = true,
                        onClick = {
                            onClick(item.gameId)
                        },
                        onLongPress = {
                            onLongPress(item.gameId)
                        }
                    )
                }

                // Fill the row up to 8 slots with empty placeholder circles
                if (favoriteGameList.isNotEmpty() && favoriteGameList.size <= 8) {
                    // Worked example: with 3 favorites this draws 5 placeholders, and with 8 it
                    // draws none. With 9 or more the guard fails and the row only holds real
                    // tiles, relying on horizontal scrolling.
                    repeat(8 - favoriteGameList.size) {
                        // The modifier order matters: the padding is applied first, then the
                        // 76.8dp size, then the 5dp offset shifts the circle right and down, and
                        // the shadow is clipped to a circle. drawCircle with no radius fills the
                        // canvas's smaller dimension, centered.
                        Canvas(
                            modifier = Modifier
                                .padding(horizontal = 10.dp, vertical = 6.dp)
                                .size(76.8.dp)
                                .offset(5.dp, 5.dp)
                                .shadow(
                                    elevation = 4.dp,
                                    shape = CircleShape,
                                    clip = true
                                ),
                            onDraw = {
                                drawCircle(
                                    color = peakGreyLighter // Background color
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
