/*
 * Builds the ordered list of header modules shown before a game starts, from an Input bundle
 * holding the game, UI colors, favorite flags and an action listener. availableModules first
 * resolves the category name, best score and rank text through the game service and string
 * resources. It then appends modules in display order: an optional seasonal or new-game banner,
 * then title, rank and best score, then a tutorial or switch module. Game-specific modules are
 * applied last because they inspect and rearrange the list already built, and every module shares
 * the input's listener.
 */
package com.quamelio.peak.app.model.pregame.header

import android.content.Context

import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.pregame.PreGamePreferences
import com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule
import com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.utils.ResUtils

class SHRPregameHeaderModuleEngine(val gameService: IGameService, val categoryFactory: SHRCategoryFactory) {


    fun availableModules(input: Input): List<SHRBasePregameHeaderModule> {

        val categoryName = getCategoryName(input)
        val bestScore = getBestScore(input)
        val bestRank = getBestRank(input)
        val modules = mutableListOf<SHRBasePregameHeaderModule>()

        // Seasonal wins over new, so at most one banner is added at the front.
        if (input.game.isSeasonal) {
            modules.add(PregameSeasonalHeaderModule(input.listener))
        } else if (input.game.isNew) {
            modules.add(PregameNewGameHeaderModule(input.listener))
        }

        modules.add(PregameTitleHeaderModule(input.game.name,
                categoryName,
                input.game.isSeasonal,
                input.isFavorite,
                input.isFavoriteDisabled,
                showCategoryIcon = true,
                listener = input.listener))
        modules.add(PregameRankHeaderModule(bestRank, listener = input.listener))
        // The warning flag is true only for new, non-seasonal games whose score trend screen is
        // not yet recorded as seen; the disclaimer flag is true only for seasonal games, so the
        // two are never both true.
        modules.add(PregameBestScoreHeaderModule(bestScore, input.lightColor, getShouldShowBestScoreWarning(input.context, input.game), shouldShowPBSDisclaimer(input.game), listener = input.listener))

        // A tutorial takes precedence; the switch module appears only when there is no tutorial
        // and the game is neither game of the day nor seasonal, otherwise neither module is added.
        if (input.game.isTutorialAvailable) {

            modules.add(PregameTutorialHeaderModule(input.darkerColor, listener = input.listener))

        } else if (!input.isGameOfDay && !input.game.isSeasonal) {

            modules.add(PregameSwitchHeaderModule(input.darkerColor, listener = input.listener))
        }

        // add game specific modules
        addAllGameSpecificModules(modules, input)

        return modules
    }

    private fun getShouldShowBestScoreWarning(context: Context, game: SHRGame): Boolean {
        return if(game.isNew && !PreGamePreferences.hasUserSawScoreTrendScreen(context, game.name) && !game.isSeasonal)
            true
        else
            false
    }

    private fun shouldShowPBSDisclaimer(game: SHRGame): Boolean {
        return game.isSeasonal
    }


    private fun getCategoryName(input: Input): String {
        // Only the first category is used, and first() throws if the game has no categories.
        val categoryId = input.game.categories.first()
        val categoryStringId = categoryFactory.categoryForID(categoryId).categoryNameID
        return ResUtils.getStringResource(input.context, categoryStringId)
    }

    private fun getBestScore(input: Input): String {
        // The cast throws ClassCastException if the game is not an SHRBaseGame.
        return gameService.getScoreCard(input.game as SHRBaseGame).bestScore.toString()
    }

    private fun getBestRank(input: Input): String {
        val gameRankName = gameService.getRankForGame(input.game).value
        // The resource name is built from the rank value, so each possible rank value needs a
        // matching gamerank_ string resource.
        return ResUtils.getStringResource(input.context, "gamerank_${gameRankName}")
    }

    private fun addAllGameSpecificModules(modules: MutableList<SHRBasePregameHeaderModule>, input: Input) {
        val game = input.game

        // DEC
        if (PregameDECCambridgeHeaderModule.shouldShow(game)) {
            // The Cambridge module replaces a new-game banner at index 0, e.g. [NewGame, Title,
            // Rank, BestScore, Tutorial] becomes [Cambridge, Title, Rank, BestScore, Tutorial]; a
            // seasonal banner is kept and shifted to index 1.
            if (modules.firstOrNull() is PregameNewGameHeaderModule) {

                modules.removeAt(0)
            }

            modules.add(0, PregameDECCambridgeHeaderModule(
                    listener = input.listener
            ))
        }

        if (PregameDECScienceHeaderModule.shouldShow(game)) {

            // insert before the tutorial module, or at the end if there is none
            val modulePos = modules.indexOfFirst { it is PregameTutorialHeaderModule }.takeIf { it != -1}
            // This runs after the Cambridge insert, so the index already counts it: in [Title,
            // Rank, BestScore, Tutorial] the tutorial is at 3, so Science goes to 3; with no
            // tutorial it is appended.
            modules.add(modulePos ?: modules.size, PregameDECScienceHeaderModule(
                    lighterColor = input.lighterColor,
                    darkerColor  = input.darkerColor,
                    listener = input.listener
            ))
        }

    }


    /**
     * Of the three colors, lightColor goes only to the best-score module, darkerColor to the
     * tutorial, switch and Science modules, and lighterColor only to the Science module.
     */
    data class Input(val context: Context,

                     val game: SHRGame,
                     val isFavorite: Boolean,
                     val isFavoriteDisabled: Boolean,
                     val isGameOfDay: Boolean,
                     val lighterColor: Int,
                     val lightColor: Int,
                     val darkerColor: Int,
                     val listener: IModuleActionsListener)

}
