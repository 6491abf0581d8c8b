/*
 * Lays out the daily games tab as one vertically scrolling column: a tappable header, an optional
 * favorites card, then one card per category holding that category's daily games. Each game tap
 * goes to onGameSelected, tagged with whether it came from favorites or the category list, while
 * long presses pass the game id straight through. When the games are locked, a gradient panel with
 * an unlock button covers the bottom of the list.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.gamecategory.model.GameCategory
import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.ui.core.component.PeakButton
import com.quamelio.peak.ui.core.extension.clickableWithoutIndication
import com.quamelio.peak.ui.core.res.peakGreyDarker
import com.quamelio.peak.ui.feature.allgames.model.GameSource

/**
 * All data comes from the caller, and the function keeps no state of its own beyond the remembered
 * scroll position.
 */
@Composable
internal fun DailyGamesScreen(
    modifier: Modifier = Modifier,
    gameCategoryList: List<GameCategory>,
    dailyGameList: List<GameItem>,
    favoriteGameList: List<GameItem>,
    showFavorites: Boolean,
    isUnlocked: Boolean,
    onGameProgression: () -> Unit,
    onUnlockGame: () -> Unit,
    onGameSelected: (gameId: String, source: GameSource) -> Unit,
    onLongPress: (String) -> Unit,
) {
    val context = LocalContext.current
    // Box draws its children in order, so the lock overlay declared after the column is drawn on
    // top of it.
    Box(modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // Tapping anywhere in the header calls onGameProgression, and the click modifier comes
            // before the padding, so the padded area responds too.
            DailyGamesHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .clickableWithoutIndication(onGameProgression)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))

            if (showFavorites) {
                FavoritesCard(
                    favoriteGameList = favoriteGameList,
                    onClick = { gameId ->
                        onGameSelected(gameId, GameSource.FAVORITES)
                    },
                    onLongPress = onLongPress,
                )
            }

            // Cards follow the order of gameCategoryList, and a game whose categoryId matches no
            // category is never shown. For categories A and B with games in A, A and C, only an A
            // card with two games appears.
            gameCategoryList.forEach { category ->
                val gameList = dailyGameList.filter { it.categoryId == category.id }
                // Categories with no daily games get no card.
                if (gameList.isNotEmpty()) {
                    DailyGamesCard(
                        gameCategory = category,
                        gameItemList = gameList,
                        onClick = { gameId ->
                            onGameSelected(gameId, GameSource.GAME_LIST)
                        },
                        onLongPress = onLongPress,
                    )
                }
            }
            // Extra trailing space lets the last cards scroll up above the unlock button that
            // covers the bottom of the screen.
            if (!isUnlocked) {
                Spacer(
                    modifier = Modifier.height(100.dp),
                )
            }
        }
        if (!isUnlocked) {
            // Fades from transparent to peakGreyDarker over 300dp at the bottom of the screen,
            // with the button pinned to its lower edge.
            Box(
                Modifier
                    .height(300.dp)
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, peakGreyDarker))),
            ) {
                // The button label is read through the context captured at the top of the
                // function.
                PeakButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp,
                            vertical = 16.dp,
                        )
                        .align(Alignment.BottomCenter),
                    text = context.getString(R.string.unlock_all_games),
                    style = MaterialTheme.typography.bodyLarge,
                    contentPadding = PaddingValues(vertical = 12.dp),
                    onClick = onUnlockGame,
                )
            }
        }
    }
}
