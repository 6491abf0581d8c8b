/*
 * Renders a full-screen card that lists advanced games: a header showing how many games there are,
 * a subtitle, and then one row per game item. Each row's title, description and partner text come
 * from string resources whose names are built from the lowercased game id. The color, icon,
 * play-status icon and lock state come from the item itself. Tapping a row passes the game's
 * unlowercased id to onGameSelected.
 */
package com.quamelio.peak.ui.feature.allgames.advgames.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.common.android.util.extensions.getString
import com.quamelio.peak.ui.core.component.PeakCard
import com.quamelio.peak.ui.core.res.advGameDefault
import com.quamelio.peak.ui.core.res.categoryColor
import com.quamelio.peak.ui.feature.allgames.component.AllGamesCardHeader
import com.quamelio.peak.ui.feature.allgames.utils.gameIconResId
import com.quamelio.peak.ui.feature.allgames.utils.gamePlayStatusIconResId

/**
 * Holds no state: the caller owns the list and the selection callback, so the screen redraws from
 * whatever list it is given.
 */
@Composable
fun AdvGameScreen(
    advGameList: List<GameItem>,
    onGameSelected: (gameId: String) -> Unit,
) {
    // The context is needed for the resource lookups below, both by resource id and by built
    // resource name.
    val context = LocalContext.current
    // The Box fills the screen so the card can be aligned to the top center inside it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        PeakCard(
            modifier = Modifier
                .padding(12.dp)
                .align(Alignment.TopCenter),
            shape = MaterialTheme.shapes.extraSmall
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The count is the list size as text, so three games show "3". An empty list shows
                // "0" and renders no rows.
                AllGamesCardHeader(
                    modifier = Modifier.padding(vertical = 12.dp),
                    name = context.getString(R.string.adv_games_list_header),
                    color = advGameDefault,
                    count = advGameList.size.toString()
                )
                Text(
                    text = context.getString(R.string.adv_games_list_subtitle),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onTertiary
                )

                // This 32dp gap separates the subtitle from the first game row.
                Spacer(modifier = Modifier.height(32.dp))
                // Rows are emitted in list order inside a plain Column, so every item is composed
                // at once rather than lazily.
                advGameList.forEach { gameItem ->
                    // Game texts are looked up by resource name derived from the game id
                    val gameIdLowercase = gameItem.gameId.lowercase()
                    // For example, the id "Memory" gives the names "memory_title",
                    // "memory_description" and "memory_partner_name". The icon lookup receives the
                    // id unchanged, and isLocked is the negation of isPlayable.
                    AdvGameItem(
                        modifier = Modifier.fillMaxWidth(),
                        gameColor = categoryColor(gameItem.colorName),
                        gameIcon = gameIconResId(context = context, gameId = gameItem.gameId),
                        gameName = context.getString("${gameIdLowercase}_title"),
                        description = context.getString("${gameIdLowercase}_description"),
                        partner = context.getString("${gameIdLowercase}_partner_name"),
                        gamePlayStatusIcon = gamePlayStatusIconResId(gameItem.gamePlayStatus),
                        isLocked = !gameItem.isPlayable,
                        onClick = { onGameSelected(gameItem.gameId) }
                    )
                }
            }
        }
    }
}
