/*
 * Shows the games screen, built from two view models whose state flows are collected so the screen
 * redraws when they emit. Each time the lifecycle reaches ON_START, the games are reloaded.
 * Validation events from the daily games view model become snackbars. When shouldShowRestrictions
 * is true, a two-tab bar holds the daily and advanced lists. Otherwise only the daily list is
 * shown and advanced games are never loaded. A Box lets the snackbar host overlay the content.
 */
package com.quamelio.peak.ui.feature.allgames.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.core.component.PeakAppBar
import com.quamelio.peak.ui.core.component.PeakTabBar
import com.quamelio.peak.ui.core.extension.ComposableLifecycle
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameViewModel
import com.quamelio.peak.ui.feature.allgames.advgames.component.AdvGameScreen
import com.quamelio.peak.ui.feature.allgames.dailygames.DailyGamesValidationEvent
import com.quamelio.peak.ui.feature.allgames.dailygames.DailyGamesViewModel
import com.quamelio.peak.ui.feature.allgames.dailygames.component.DailyGamesScreen

/**
 * shouldShowRestrictions defaults to true, so callers get the tabbed layout and the advanced games
 * load unless they pass false.
 */
@Composable
fun AllGamesScreen(
    dailyGamesViewModel: DailyGamesViewModel,
    advGameViewModel: AdvGameViewModel,
    shouldShowRestrictions: Boolean = true
) {
    // Strings are read from this context while composing and inside the event collector below.
    val context = LocalContext.current
    // remember keeps one host across recompositions, so a snackbar already showing is not dropped
    // when state changes.
    val snackBarHostState = remember { SnackbarHostState() }
    val dailyGamesState by dailyGamesViewModel.state.collectAsState()
    val advGameState by advGameViewModel.state.collectAsState()

    // ON_START fires each time the screen becomes visible again, not only on first composition, so
    // the lists refresh when the user returns.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            dailyGamesViewModel.loadDailyGames()
            if (shouldShowRestrictions) advGameViewModel.loadAdvGames()
        }
    }

    // The constant key launches this collector once when the screen enters composition and cancels
    // it when the screen leaves. showSnackbar suspends until the snackbar is dismissed, so later
    // events wait their turn.
    LaunchedEffect(key1 = true) {
        dailyGamesViewModel.validationEvent.collect { event ->
            when (event) {
                is DailyGamesValidationEvent.MaxLimitReached -> snackBarHostState.showSnackbar(
                    message = context.getString(R.string.fav_games_toast_max8_message)
                )
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PeakAppBar(title = context.getString(R.string.home_drawer_menu_all_games).uppercase())
            if (shouldShowRestrictions) {
                // The selected index is matched against AllGamesTabs ordinals. This list must
                // therefore follow the enum's declaration order, or a tab's title and its content
                // will not match.
                val tabs = listOf(
                    context.getString(AllGamesTabs.DAILY_GAMES.titleResId).uppercase(),
                    context.getString(AllGamesTabs.ADVANCED_TRAINING.titleResId).uppercase()
                )
                PeakTabBar(tabs = tabs, userScrollEnabled = false) { index ->
                    when (index) {
                        AllGamesTabs.DAILY_GAMES.ordinal -> DailyGamesScreen(
                            gameCategoryList = dailyGamesState.gameCategoryList,
                            dailyGameList = dailyGamesState.dailyGameList,
                            favoriteGameList = dailyGamesState.favoriteGameList,
                            showFavorites = dailyGamesState.isFavoritesAvailable,
                            isUnlocked = dailyGamesState.isUserPro,
                            onGameProgression = dailyGamesViewModel::onGameProgression,
                            onUnlockGame = dailyGamesViewModel::onUnlockGames,
                            onGameSelected = dailyGamesViewModel::onGameSelected,
                            onLongPress = dailyGamesViewModel::onGameLongPressed,
                        )
                        AllGamesTabs.ADVANCED_TRAINING.ordinal -> AdvGameScreen(
                            advGameList = advGameState.advGameList,
                            onGameSelected = advGameViewModel::onGameSelected,
                        )
                    }
                }
            } else {
                // This call passes the same arguments as the daily tab branch above, so a change
                // to one should be made to both.
                DailyGamesScreen(
                    gameCategoryList = dailyGamesState.gameCategoryList,
                    dailyGameList = dailyGamesState.dailyGameList,
                    favoriteGameList = dailyGamesState.favoriteGameList,
                    showFavorites = dailyGamesState.isFavoritesAvailable,
                    isUnlocked = dailyGamesState.isUserPro,
                    onGameProgression = dailyGamesViewModel::onGameProgression,
                    onUnlockGame = dailyGamesViewModel::onUnlockGames,
                    onGameSelected = dailyGamesViewModel::onGameSelected,
                    onLongPress = dailyGamesViewModel::onGameLongPressed,
                )
            }
        }

        // The host is declared after the Column inside the Box, so snackbars draw above the
        // content at the bottom center.
        SnackbarHost(
            hostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
