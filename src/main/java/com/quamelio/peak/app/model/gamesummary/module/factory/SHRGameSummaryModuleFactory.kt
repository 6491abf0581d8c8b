/*
 * Assembles the ordered list of candidate summary modules for one finished game. buildAll resolves
 * the game from the summary's game id, reads two values from its rank table and fetches its score
 * card. It then appends, in a fixed order, the score and rating modules, an optional rank change,
 * the first-score and rank-up variants, a generated grid of score evolution modules, and then any
 * insights, tips and the seasonal TUTX tip. The class keeps no state of its own and is provided as
 * a singleton in its Toothpick scope.
 */
package com.quamelio.peak.app.model.gamesummary.module.factory

import android.content.Context

import com.quamelio.peak.app.domain.games.rating.GameRatingInteractor
import com.quamelio.peak.app.model.gameinsight.service.SHRGameInsightService
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO
import com.quamelio.peak.app.model.gamesummary.module.GameSummaryRatingModule
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryAboutToRankUpModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryFirstScoreAtRankModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryFirstScoreModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryInsightModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryRankChangeModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryScoreEvolutionModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryScoreModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryTUTXTipModule
import com.quamelio.peak.app.model.gamesummary.module.SHRGameSummaryTipModule
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType
import com.quamelio.peak.app.model.gametip.SHRGameTipService
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.comparison.ValueComparison
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class SHRGameSummaryModuleFactory
@Inject
constructor(private val userService: IUserService,
        private val gameFactory: SHRGameFactory,
        private val scoreCardService: ISHRGameScoreCardService,
        private val gameInsightService: SHRGameInsightService,
        private val gameTipService: SHRGameTipService,
        private val gameRatingInteractor: GameRatingInteractor,
        private val seasonalGameVariableProvider: SeasonalGameVariableProvider) {

    // Each call returns a new list of candidates and does not call shouldShow on any of them.
    fun buildAll(context: Context, gameSummaryDTO: SHRGameSummaryDTO, gameSession: SHRGameSession): List<SHRBaseGameSummaryModule> {
        val game = gameFactory.gameForIdentifier(gameSummaryDTO.gameId)
        // Treats the rank value as 1-based: a value of 3 reads ranks[2], and a value of 0 or one
        // above ranks.size throws IndexOutOfBoundsException.
        val previousRank = game.ranks[gameSummaryDTO.rank.value - 1]
        // Level of the last entry in the rank table; an empty rank list throws here.
        val highestRank = game.ranks[game.ranks.size - 1].level
        val gameScoreCard = scoreCardService.getGameScoreCardForGame(game)
        val username = gameSummaryDTO.username

        return arrayListOf<SHRBaseGameSummaryModule>().apply {
            this.add(SHRGameSummaryScoreModule(gameScoreCard.lastScores,
                    gameSummaryDTO.score, gameSummaryDTO.rank, previousRank, highestRank))

            // The bbuid is read from the current user each time buildAll runs.
            this.add(GameSummaryRatingModule(
                    gameRatingInteractor = gameRatingInteractor,
                    bbuid = userService.user.bbUid,
                    gameSession = gameSession
            ))

            // Uses !==, a reference comparison, so the rank change module is added whenever the
            // two rank fields are different objects.
            if (gameSummaryDTO.previousRank !== gameSummaryDTO.rank) {
                this.add(SHRGameSummaryRankChangeModule(gameSummaryDTO))
            }

            // Both INTRO and FOLLOW_UP variants are added unconditionally, and so are the four
            // UP/DOWN combinations below.
            this.add(SHRGameSummaryFirstScoreModule(SHRGameSummaryModuleType.INTRO, username))
            this.add(SHRGameSummaryFirstScoreModule(SHRGameSummaryModuleType.FOLLOW_UP, username))

            this.add(SHRGameSummaryAboutToRankUpModule(previousRank, highestRank, username))

            this.add(SHRGameSummaryFirstScoreAtRankModule(SHRGameSummaryModuleType.INTRO, ValueComparison.UP,
                    username))
            this.add(SHRGameSummaryFirstScoreAtRankModule(SHRGameSummaryModuleType.FOLLOW_UP, ValueComparison.UP,
                    username))
            this.add(SHRGameSummaryFirstScoreAtRankModule(SHRGameSummaryModuleType.INTRO, ValueComparison.DOWN,
                    username))
            this.add(SHRGameSummaryFirstScoreAtRankModule(SHRGameSummaryModuleType.FOLLOW_UP, ValueComparison.DOWN,
                    username))

            val moduleTypes = arrayOf(
                    SHRGameSummaryModuleType.INTRO,
                    SHRGameSummaryModuleType.FOLLOW_UP)

            val differences = arrayOf(ValueComparison.DOWN, ValueComparison.UP)

            // Produces 9 modules per type and 18 in all: one EQUAL module with bounds 0 and 0,
            // then four bands (0–5, 5–10, 10–30, 30–Integer.MAX_VALUE) for DOWN and then for UP,
            // with INTRO before FOLLOW_UP.
            for (moduleType in moduleTypes) {
                this.add(SHRGameSummaryScoreEvolutionModule(moduleType, ValueComparison.EQUAL, 0, 0, username))
                for (difference in differences) {
                    this.add(SHRGameSummaryScoreEvolutionModule(moduleType, difference, 0, 5, username))
                    this.add(SHRGameSummaryScoreEvolutionModule(moduleType, difference, 5, 10, username))
                    this.add(SHRGameSummaryScoreEvolutionModule(moduleType, difference, 10, 30, username))
                    this.add(SHRGameSummaryScoreEvolutionModule(moduleType, difference, 30, Integer.MAX_VALUE, username))
                }
            }

            // Insights are added only when sessionData is non-null; inside forEach, it is each
            // insight and shadows the session data.
            gameSummaryDTO.sessionData?.let {
                gameInsightService.getAllGameInsights(game.identifier, it, gameSummaryDTO.rank.value).forEach {
                    this.add(SHRGameSummaryInsightModule(it))
                }
            }

            // Tips are added for every game, whether or not session data exists.
            gameTipService.getAllTipsForGame(context, game.identifier).forEach {
                this.add(SHRGameSummaryTipModule(it))
            }

            // In the xmas season, the TUTX tip is added for every game; the module then checks the
            // game id and a non-negative campaign day itself.
            if (seasonalGameVariableProvider.isXmasSeason) {
                val campaignDay = seasonalGameVariableProvider.getCampaignDay()
                this.add(SHRGameSummaryTUTXTipModule(campaignDay))
            }
        }
    }
}
