/*
 * Tracks one play of a brainteaser game as a fixed list of rounds and always acts on the first
 * round not yet finished. provideUserAnswer and restore send each result to BrainteaserGameScoring
 * and mark that round finished. start records the reference time and sets the playing status.
 * complete sets the finished status and returns the latest score.
 */
package com.quamelio.peak.common.games.model.brainteasergame.session

import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame
import com.quamelio.peak.common.games.model.brainteasergame.score.BrainteaserGameScoring
import com.quamelio.peak.common.games.model.game.session.SHRBaseGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRoundStatus
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus
import com.quamelio.peak.common.games.utils.time.DayUtils
import com.quamelio.peak.common.util.time.TimeUtils

class BrainteaserGameSession(game: BrainteaserGame) : SHRBaseGameSession<BrainteaserGame>(game) {

    private var scoringSystem: BrainteaserGameScoring = BrainteaserGameScoring(game)
    private var sessionRounds: MutableList<SHRGameSessionRound> = mutableListOf()

    /**
     * Stays 0 until start() stores the current time in milliseconds.
     */
    private var referenceTime: Long = 0

    /**
     * Rounds with no entry in answers stay unfinished, so play resumes at the first of them.
     */
    fun restore(answers: Map<Int, Boolean>) {
        sessionRounds.forEach {
            val res = answers[it.index]
            if (res != null) {
                scoringSystem.completeRound(it.index, res)
                it.finish()
            }
        }
    }

    fun start() {
        referenceTime = TimeUtils.currentTimeMillis()
        status = SHRGameSessionStatus.SHRGameSessionStatusPlaying
    }

    fun nextRound() {
        // Start the first round that hasn't finished yet
        sessionRounds
            .firstOrNull { !it.isFinished }
            ?.let {
                it.start()
            }
    }

    fun complete(): Int {
        status = SHRGameSessionStatus.SHRGameSessionStatusFinished
        return scoringSystem.latestScore
    }


    /**
     * Uses the list position as the scoring index, which matches because init gives each round its
     * position as index. For example, with rounds 0 and 1 finished, an answer scores round 2,
     * finishes it and returns it. Returns null once every round is finished.
     */
    fun provideUserAnswer(didAnswerCorrectly: Boolean): SHRGameSessionRound? {
        val i = sessionRounds.indexOfFirst { !it.isFinished }
        if (i < 0) {
            return null
        }

        scoringSystem.completeRound(i, didAnswerCorrectly)

        sessionRounds
            .firstOrNull { !it.isFinished }
            ?.let {
                it.finish()
            }

        return sessionRounds[i]
    }

    val currentRound: SHRGameSessionRound
        get() {
            // If current round is finished then return the next round as "current"
            val unfinishedRound = sessionRounds
                .firstOrNull { !it.isFinished }

            // Once all rounds are finished, the last round stays current.
            return unfinishedRound ?: sessionRounds.last()
        }

    /**
     * This block runs after the property initializers above, so sessionRounds already exists. It
     * fills the list with idle rounds at difficulty 0 and then calls reset().
     */
    init {
        gameId = game.identifier

        val roundCount = game.roundsCount
        for (i in 0 until roundCount) {
            sessionRounds.add(SHRGameSessionRound().apply {
                index = i
                difficulty = 0
                status = SHRGameSessionRoundStatus.SHRGameSessionRoundStatusIdle
            })
        }

        reset()
    }

    override fun finishedRounds(): Int {
        return sessionRounds
            .count { it.isFinished }
    }

    override fun getCurrentScore(): Int {
        return scoringSystem
            .latestScore
    }

    val referenceTimeInTimestampWithTimeZone: String
        get() = DayUtils.timestampWithTimeZone(referenceTime)

    val rounds: List<SHRGameSessionRound> get() = sessionRounds.toList()

}
