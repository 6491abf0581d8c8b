/*
 * Keeps one goal per game for the current day. getGoalForGame reuses the stored goal while its day
 * is today or later; otherwise it draws a new one from the factory, stamps it with today's day id
 * and saves the whole map back through the DAO. update adds a new goal event to the game result
 * when one is given, then passes the session to the game's current goal. handleLogout deletes the
 * stored goal file.
 */
package com.quamelio.peak.app.model.goal.service

import com.quamelio.peak.app.model.event.SHRGameEventGoal
import com.quamelio.peak.app.model.game.SHRGameResultDTO
import com.quamelio.peak.app.model.goal.SHRGoal
import com.quamelio.peak.app.model.goal.SHRGoalFactory
import com.quamelio.peak.app.model.goal.dao.SHRGoalDAO
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.util.time.TimeUtils
import java.util.Random
import javax.inject.Inject

class GoalService : IGoalService {

    @Inject
    lateinit var dao: SHRGoalDAO

    @Inject
    lateinit var goalFactory: SHRGoalFactory


    /**
     * Returns null for a null game. Example: a stored goal with day 100 is reused when today's id
     * is 100, but on day 101 it is dropped and replaced. The map is saved even when no replacement
     * is found, so the outdated entry is also removed from storage.
     */
    override fun getGoalForGame(game: SHRGame?): SHRGoal? {
        if (game == null) {
            return null
        }
        var goal: SHRGoal? = null
        var goalMap = this@GoalService.dao.load()
        var temp: SHRGoal? = goalMap[game.identifier]
        var todayId = TimeUtils.getTodayId()
        if (temp != null && temp.day >= todayId) {
            goal = temp
        } else {
            // Stored goal is missing or outdated: pick a fresh one for today
            goalMap.remove(game.identifier)
            temp = this@GoalService.getNewGoalForGame(game)
            if (temp != null) {
                temp!!.day = todayId
                goalMap.put(game.identifier, temp)
            }
            this@GoalService.dao.save(goalMap.values!!)
            goal = temp
        }
        return goal
    }

    /**
     * Picks a uniformly random goal when the factory offers more than one, the single goal when it
     * offers exactly one, and null when the list is empty.
     */
    private fun getNewGoalForGame(game: SHRGame?): SHRGoal? {
        val goalsForGame = this.goalFactory.getGoalsForGame(game)
        val goalCount = goalsForGame!!.size
        return if (goalCount > 1) {
            val randomGoalIndex = Random().nextInt(goalsForGame.size)
            goalsForGame[randomGoalIndex]
        } else if (goalCount == 1) {
            goalsForGame[0]
        } else
            null
    }

    fun handleLogout() {
        this.dao.deleteFile()
    }

    override fun update(gameSession: SHRGameSession?, gameResult: SHRGameResultDTO?) {
        if (gameSession == null) {
            return
        }
        val gameEventGoal = this.getGameEventGoal(gameSession)
        if (gameResult != null) {
            // Add goal to the result list of events
            gameResult!!.addGameEvent(gameEventGoal)
        }
        // Update goal
        val goal = this.getGoalForGame(gameSession.game)
        // The goal is fetched through getGoalForGame, so the first session on a new day rolls over
        // to a fresh goal before it is updated.
        goal?.update(gameSession)
    }

    private fun getGameEventGoal(gameSession: SHRGameSession): SHRGameEventGoal {
        return SHRGameEventGoal()
    }

}
