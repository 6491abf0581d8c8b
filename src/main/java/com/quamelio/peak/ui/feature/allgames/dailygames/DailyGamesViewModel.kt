/*
 * Loads the daily games screen and manages its favourite games. loadDailyGames runs through the IO
 * helper, fetches categories and daily games, colours each game and publishes everything in one
 * state update. The other handlers look games up in the dailyGameList cache it fills, so it needs
 * to have finished first. Navigation requests go out on event and the full-favourites warning on
 * validationEvent, both shared flows without replay, so emissions made while nobody collects are
 * dropped. Long presses toggle favourites, changing the state at once while the stored favourites
 * are written in a background coroutine.
 */
package com.quamelio.peak.ui.feature.allgames.dailygames

import androidx.lifecycle.viewModelScope
import com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase
import com.quamelio.peak.app.domain.gamecategory.model.ColorName
import com.quamelio.peak.app.domain.gamecategory.model.categoryIds
import com.quamelio.peak.app.domain.gamecategory.usecase.GetGameCategoriesUseCase
import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.app.domain.games.usecase.GetDailyGamesUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.ui.BaseViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor
import com.quamelio.peak.ui.feature.allgames.model.GameSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.event.SHREventFavouriteGamesLimitReached

/**
 * Equals the count of 8 at which shouldAddFavorite refuses new favourites.
 */
const val FAVORITES_MAX_LIMIT = 8

/** Returns a copy of the list where the game with the given id is marked as favorite. */
fun List<GameItem>.addFavorite(gameId: String): List<GameItem> =
    map { item ->
        if (item.gameId == gameId) {
            item.setIsFavorite(true)
        } else {
            item
        }
    }

/** Returns a copy of the list where the game with the given id is no longer marked as favorite. */
fun List<GameItem>.removeFavorite(gameId: String): List<GameItem> =
    map { item ->
        if (item.gameId == gameId) {
            item.setIsFavorite(false)
        } else {
            item
        }
    }

class DailyGamesViewModel @Inject constructor(
  coroutineDispatcherProvider: CoroutineDispatcherProvider,
  private val getGameCategories: GetGameCategoriesUseCase,
  private val getDailyGames: GetDailyGamesUseCase,
  private val isFavoritesAvailable: IsFavoritesAvailableUseCase,
  private val isUserAccountPremium: IsUserAccountPremiumUseCase,
  private val favoritesInteractor: FavoritesInteractor,
  private val analyticsService: IAnalyticsService
) : BaseViewModel(coroutineDispatcherProvider) {

  /**
   * Null until loadDailyGames finishes; it keeps the favourite flags from load time, because long
   * presses update only state.dailyGameList.
   */
  private var dailyGameList: List<GameItem>? = null

  private val _state = MutableStateFlow(DailyGameState())
  val state: StateFlow<DailyGameState> = _state

  private val _event = MutableSharedFlow<DailyGamesEvent>()
  val event: SharedFlow<DailyGamesEvent> = _event.asSharedFlow()

  private val _validationEvent = MutableSharedFlow<DailyGamesValidationEvent>()
  val validationEvent: SharedFlow<DailyGamesValidationEvent> = _validationEvent.asSharedFlow()

  fun loadDailyGames() {
    callOnIO {
      val gameCategories = getGameCategories()
      val gameCategoryMap = gameCategories.associateBy { it.id }
      // Orders categories by categoryIds(): ids with no fetched category are skipped, and fetched
      // categories not listed there are left out, e.g. ids [a, b, c] with fetched {c, a} give [a,
      // c].
      val orderedGameCategories = categoryIds().mapNotNull { gameCategoryMap[it] }
      dailyGameList = getDailyGames().map { game ->
        // Every daily game must belong to a known category; unplayable ones are greyed out
        val gameCategory = gameCategories.first { category -> category.id == game.categoryId }
        game.setColorName(
          if (game.isPlayable) {
            gameCategory.colorName
          } else {
            ColorName.GREY
          }
        )
      }
      val favoritesAvailable = isFavoritesAvailable()
      // When favourites are unavailable the interactor is not queried and the favourites list
      // stays empty.
      val favoriteGames = if (favoritesAvailable) {
        val allFavoriteGameIds = favoritesInteractor.getFavorites()
        // Favourites follow the stored id order, e.g. stored [g3, g1] with favourite daily games
        // g1 and g3 gives [g3, g1]; a favourite missing from the stored list gets index -1 and
        // sorts first.
        dailyGameList!!.filter { it.isFavorite }
          .sortedBy { allFavoriteGameIds.indexOf(it.gameId) }
      } else {
        emptyList()
      }
      // All five fields are replaced in one copy, so collectors never see categories, games and
      // favourites from different loads.
      _state.update { currentState ->
        currentState.copy(
          gameCategoryList = orderedGameCategories,
          dailyGameList = dailyGameList!!,
          favoriteGameList = favoriteGames,
          isFavoritesAvailable = favoritesAvailable,
          isUserPro = isUserAccountPremium()
        )
      }
    }
  }

  /**
   * emit suspends, so it runs in viewModelScope.
   */
  fun onGameProgression() {
    viewModelScope.launch {
      _event.emit(DailyGamesEvent.GameProgression)
    }
  }

  fun onUnlockGames() {
    viewModelScope.launch {
      _event.emit(DailyGamesEvent.UnlockGames)
    }
  }

  /**
   * gameId must belong to the loaded daily games, since the lookup result is unwrapped with !!
   * inside the coroutine.
   */
  fun onGameSelected(gameId: String, gameSource: GameSource) {
    val selectedGameItem = dailyGameList?.firstOrNull { it.gameId == gameId }
    viewModelScope.launch {
      _event.emit(DailyGamesEvent.SelectGame(selectedGameItem!!, gameSource))
    }
  }

  /**
   * Does nothing when favourites are off; a game already in favoriteGameList is removed, otherwise
   * it is added if shouldAddFavorite allows it.
   */
  fun onGameLongPressed(gameId: String) {
    if (!_state.value.isFavoritesAvailable) return
    val selectedGameItem = dailyGameList?.firstOrNull { it.gameId == gameId }
    val selectedFavoriteGameList = _state.value.favoriteGameList.map { gameItem -> gameItem.gameId }
    if (selectedFavoriteGameList.contains(gameId)) {
      // The store write is not awaited; the state update below happens right away whatever its
      // outcome.
      viewModelScope.launch(Dispatchers.IO) { favoritesInteractor.removeFavorite(gameId) }
      _state.update { it ->
        it.copy(
          dailyGameList = it.dailyGameList.removeFavorite(gameId),
          favoriteGameList = it.favoriteGameList.filter { gameItem -> gameItem.gameId != gameId }
        )
      }
    } else if (shouldAddFavorite(selectedGameItem!!)) {
      viewModelScope.launch(Dispatchers.IO) { favoritesInteractor.addFavorite(gameId) }
      _state.update { currentState ->
        currentState.copy(
          dailyGameList = currentState.dailyGameList.addFavorite(gameId),
          favoriteGameList = currentState.favoriteGameList + selectedGameItem.setIsFavorite(true)
        )
      }
    }
  }

  /**
   * With 8 or more favourites it emits MaxLimitReached and sends the limit analytics event;
   * unplayable games and games already listed are refused without feedback, e.g. 7 favourites and
   * a playable, unlisted game return true.
   */
  private fun shouldAddFavorite(gameItem: GameItem): Boolean {
    if (_state.value.favoriteGameList.count() >= 8) {
      viewModelScope.launch {
        _validationEvent.emit(DailyGamesValidationEvent.MaxLimitReached)
      }
      analyticsService.sendEvent(SHREventFavouriteGamesLimitReached())
      return false
    }

    if (!gameItem.isPlayable) return false

    val selectedFavoriteGameList = _state.value.favoriteGameList.map { game -> game.gameId }

    return !selectedFavoriteGameList.contains(gameItem.gameId)
  }
}
