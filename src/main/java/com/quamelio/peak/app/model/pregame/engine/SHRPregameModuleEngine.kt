/*
 * Builds the ordered list of pre-game modules shown for a game session. getAllAvailableModules
 * reads the player's current rank and the game's seasonal state. It then appends modules in a
 * fixed order: challenge (skipped at max rank), about-to-rank-up, any seasonal module, scores and
 * skills. The seasonal countdown module is inserted at the front rather than appended. Callers
 * pass the screen-specific values through Input, while the injected services are shared across
 * calls.
 */
package com.quamelio.peak.app.model.pregame.engine

import android.content.Context

import androidx.databinding.ObservableArrayList

import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule
import com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule
import com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule
import com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalModule
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsConfigRepository
import com.quamelio.peak.app.model.pregame.module.skills.SHRPregameSkillsModule
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRPregameModuleEngine @Inject constructor(
    private val gameService: IGameService,
    private val userService: IUserService,
    private val gameScoreCardService: ISHRGameScoreCardService,
    private val skillsConfigRepository: SHRPregameSkillsConfigRepository,
    private val isAboutToRankUpUseCase: IsAboutToRankUpUseCase,
    private val seasonalGameVariableProvider: SeasonalGameVariableProvider
) {

    /**
     * Per-call values from the calling screen; the context, header colour and listener are handed
     * straight to the modules being built.
     */
    data class Input(
        val context: Context,
        val gameSession: SHRGameSession,
        val headerColor: Int,
        val listener: IModuleActionsListener
    )

    fun getAllAvailableModules(input: Input): ObservableArrayList<SHRBasePregameModule> {
        val modules = ObservableArrayList<SHRBasePregameModule>()
        val game = input.gameSession.game
        val rankForGame = gameService.getRankForGame(game)
        /**
         * Same 1-based lookup as IsAboutToRankUpUseCase: value 2 reads ranks[1].
         */
        val isGameAtMaxRank = game.ranks[rankForGame.value - 1].isMaxRank

        if (!isGameAtMaxRank) {
            modules.add(SHRPregameChallengeModule(input.context, input.gameSession, gameService, gameScoreCardService, input.headerColor, seasonalGameVariableProvider))
        }

        /**
         * Added unconditionally; the use case result is passed in, so the module itself carries
         * whether the game is about to rank up.
         */
        modules.add(PregameAboutToRankUpModule(input.context, input.gameSession, input.listener, input.headerColor, isGameAboutToRankUp(game)))

        modules.addAllGameSpecificModules(input)

        shouldShowSocialCard(game)

        modules.add(getScoresModule(input.context, input.gameSession, input.headerColor))
        modules.add(SHRPregameSkillsModule(input.context, input.gameSession, skillsConfigRepository, input.headerColor))

        return modules
    }

    private fun isGameAboutToRankUp(game: SHRGame) =
        isAboutToRankUpUseCase.execute(game)

    /**
     * Public, so a caller can build a single scores module with the same gameService that the full
     * list uses.
     */
    fun getScoresModule(context: Context, gameSession: SHRGameSession, headerColor: Int): SHRPregameScoresModule =
        SHRPregameScoresModule(context, gameSession, gameService, headerColor)

    private fun shouldShowSocialCard(game: SHRGame) =
        !game.isSeasonal && userService.user.isFTUECompleted

    /**
     * Runs after the rank module is added, so an appended seasonal module sits between it and the
     * scores module. Each check is independent, so both, one or neither module may be added.
     */
    private fun MutableList<SHRBasePregameModule>.addAllGameSpecificModules(input: Input) {
        val game = input.gameSession.game

        if (PregameSeasonalModule.shouldShow(game)) {
            add(PregameSeasonalModule(input.context, input.gameSession, seasonalGameVariableProvider))
        }

        if (PregameSeasonalCountdownModule.shouldShow(game, seasonalGameVariableProvider)) {
            // Index 0 puts the countdown above everything, including the challenge module; for
            // example, [challenge, rank, seasonal] becomes [countdown, challenge, rank, seasonal].
            add(0, PregameSeasonalCountdownModule(input.context, input.gameSession, seasonalGameVariableProvider))
        }
    }
}
