/*
 * Fetches games from GetAdvGamesUseCase, tags each with the WIZARD color name and publishes them
 * as AdvGameState on a state flow. Game taps become one-shot SelectGame events on a shared flow.
 * Nothing loads at construction; the caller must invoke loadAdvGames.
 */
package com.quamelio.peak.ui.feature.allgames.advgames

import androidx.lifecycle.viewModelScope
import com.quamelio.peak.app.domain.gamecategory.model.ColorName
import com.quamelio.peak.app.domain.games.usecase.GetAdvGamesUseCase
import com.quamelio.peak.app.ui.BaseViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AdvGameViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getAdvGames: GetAdvGamesUseCase,
) : BaseViewModel(coroutineDispatcherProvider) {

    private val _state = MutableStateFlow(AdvGameState())
    val state: MutableStateFlow<AdvGameState> = _state

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _event = MutableSharedFlow<AdvGameEvent>()
    val event: SharedFlow<AdvGameEvent> = _event.asSharedFlow()

    /**
     * Each call replaces the whole list rather than appending to it.
     */
    fun loadAdvGames() {
        callOnIO {
            _state.value = state.value.copy(
                advGameList = getAdvGames().map { it.setColorName(ColorName.WIZARD) }
            )
        }
    }

    fun onGameSelected(gameId: String) {
        viewModelScope.launch {
            _event.emit(AdvGameEvent.SelectGame(gameId))
        }
    }
}
