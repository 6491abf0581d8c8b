/*
 * Computes the PPI score as the mean of positive pbs values over game score cards. The cards can
 * be all of them, one category, a list of games, or those outside the "BPI" category. The current
 * record and its dao come from the daily-data base class. updatePPI writes a fresh score and saves
 * it, and handleLogout clears the stored data.
 */
package com.quamelio.peak.app.model.dailydata.ppi

import android.util.Log

import com.quamelio.peak.app.model.dailydata.SHRDailyDataService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.game.SHRBaseGame
import com.quamelio.peak.common.games.model.game.SHRGame

import javax.inject.Inject

class SHRPPIService @Inject constructor(dao: SHRPPIDAO, var gameService: IGameService) : SHRDailyDataService<SHRPPI>(dao), ISHRPPIService {

    override fun getCurrentPPI(): SHRPPI {
        // Throws IllegalAccessException instead of returning a default when no current record
        // exists.
        return currentData ?: throw IllegalAccessException("Cannot access currentData while they are null")
    }

    override fun buildType(): SHRPPI {
        return SHRPPI()
    }

    override fun calculatePPI(): Int {
        val gameScoreCards = gameService.allScoreCards
        return bpiForGameScoreCards(gameScoreCards)
    }

    override fun bpiForCategory(category: SHRCategory): Int {
        Log.d("PPIService", "PBS for category " + category.id)
        val allScoreCards = gameService.allScoreCards
        val gameScoreCards = ArrayList<SHRGameScoreCard>()
        // Each card is added at most once, because the inner break stops at its first matching
        // category.
        for (scoreCard in allScoreCards) {
            for (currentCategory in scoreCard.game?.categories!!) {
                if (currentCategory == category.id) {
                    gameScoreCards.add(scoreCard)
                    break
                }
            }
        }
        return bpiForGameScoreCards(gameScoreCards)
    }

    override fun bpiForGames(games: List<SHRGame>): Int {
        var denominator = 0
        var sumPpi = 0
        for (game in games) {
            // Each game must be an SHRBaseGame, or the cast throws.
            val scoreCard = gameService.getScoreCard(game as SHRBaseGame)
            Log.d("PPIService", "game " + game.identifier + " - bpi : " + scoreCard.pbs)
            if (scoreCard.pbs > 0) {
                sumPpi += scoreCard.pbs
                denominator += 1
            }
        }
        Log.d("PPIService", "Sum(ppi) for " + denominator + " game = " + sumPpi)
        // Cards with pbs of 0 or below are skipped; if none remain, the result is 0 instead of a
        // division by zero.
        return if (denominator == 0) {
            0
        } else sumPpi / denominator

    }


    override fun updatePPI() {
        val ppi = calculatePPI()
        currentPPI.value = ppi
        dao.save()
    }

    /**
     * Integer mean of positive pbs values: pbs 500, 0 and 301 give (500 + 301) / 2 = 400, with the
     * fraction truncated.
     */
    override fun bpiForGameScoreCards(cards: List<SHRGameScoreCard>): Int {
        var denominator = 0
        var sumPpi = 0
        for (scoreCard in cards) {
            if (scoreCard.pbs > 0) {
                sumPpi += scoreCard.pbs
                denominator += 1
            }
        }
        return if (denominator == 0) {
            0
        } else sumPpi / denominator
    }

    fun handleLogout() {
        Log.d("peak_logout", "SHRPPIService")
        // Removes all records before deleting the backing file.
        dao.removeAll()
        dao.deleteFile()
    }

    override fun calculateBpiFromNonBpiCategoryGameScoreCards(): Int {
        // Keeps only cards whose game does not list the "BPI" category.
        return bpiForGameScoreCards(gameService.allScoreCards.filter { !it.hasCategory("BPI") })
    }

    private fun SHRGameScoreCard.hasCategory(bpiDefaultCategory: String) = this.game?.categories!!.contains(bpiDefaultCategory)
}
