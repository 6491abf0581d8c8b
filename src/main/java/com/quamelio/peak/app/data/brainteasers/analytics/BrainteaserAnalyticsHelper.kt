/*
 * Turns brainteaser quiz progress into analytics events and sends each one through the injected
 * analytics service. The four group and round methods read ids, indices, categories, difficulty
 * and score from the session and pass them to composeQuizEvent, which builds one quiz action
 * event. startAssessment instead sends a first-time-user-experience quiz-start step. The helper
 * keeps no state of its own, so the caller controls the order of start and end calls.
 */
package com.quamelio.peak.app.data.brainteasers.analytics

import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionRound
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRFTUEStep
import net.lorlanor.peakalytics.event.SHREventFTUE
import net.lorlanor.peakalytics.event.SHREventQuizAction

class BrainteaserAnalyticsHelper @Inject constructor(private val analyticsService: IAnalyticsService) {

    /**
     * Each constant carries the action string sent as the event's type; composeQuizEvent reads
     * only value, not the enum name.
     */
    private enum class ActionType(val value: String) {
        QUIZ_START("quiz_start"), QUIZ_END("quiz_end"), ROUND_START("round_start"), ROUND_END("round_end")
    }

    /**
     * Sends an onboarding step event rather than a quiz action, so it carries no session, round or
     * score data.
     */
    fun startAssessment() {
        val event = SHREventFTUE(SHRFTUEStep.SHRFTUEStepQuizStart)
        analyticsService.sendEvent(event)
    }

    fun startBrainteaserGroup(
        indexOfGroup: Int,
        brainteaser: Brainteaser<*>,
        brainteaserGameSession: BrainteaserGameSession
    ) {
        val currentRound = brainteaserGameSession.currentRound
        // The cast of the session's game to BrainteaserGame throws if the game is any other type;
        // every quiz event method here has this precondition.
        val shrEventQuizAction = composeQuizEvent(
            ActionType.QUIZ_START,
            brainteaserGameSession.gameUUID,
            currentRound.gameSessionRoundUUID,
            indexOfGroup,
            currentRound.index,
            (brainteaserGameSession.game as BrainteaserGame).categories,
            brainteaser.level.difficulty,
            brainteaserGameSession.currentScore
        )
        analyticsService.sendEvent(shrEventQuizAction)
    }

    fun endBrainteaserGroup(
        indexOfGroup: Int,
        brainteaser: Brainteaser<*>,
        brainteaserGameSession: BrainteaserGameSession,
        allBrainteaserResults: List<BrainteaserResult>
    ) {
        val currentRound = brainteaserGameSession.currentRound
        // Only the group-end event fills the score totals. For example, five session rounds with
        // three results that match this session's gameId and are marked correct give
        // quizTotalScore 3 and quizMaxScore 5. A null hasAnsweredCorrectly counts as not correct.
        val shrEventQuizAction = composeQuizEvent(
            ActionType.QUIZ_END,
            brainteaserGameSession.gameUUID,
            currentRound.gameSessionRoundUUID,
            indexOfGroup,
            currentRound.index,
            (brainteaserGameSession.game as BrainteaserGame).categories,
            brainteaser.level.difficulty,
            brainteaserGameSession.currentScore,
            quizTotalScore = allBrainteaserResults
                .filter { it.brainteaserGroupId == brainteaserGameSession.gameId }
                .count { it.hasAnsweredCorrectly == true },
            quizMaxScore = brainteaserGameSession.rounds.size
        )
        analyticsService.sendEvent(shrEventQuizAction)

    }

    fun startRound(
        indexOfGroup: Int,
        brainteaser: Brainteaser<*>,
        brainteaserGameSession: BrainteaserGameSession
    ) {

        val currentRound = brainteaserGameSession.currentRound
        val shrEventQuizAction = composeQuizEvent(
            ActionType.ROUND_START,
            brainteaserGameSession.gameUUID,
            currentRound.gameSessionRoundUUID,
            indexOfGroup,
            currentRound.index,
            (brainteaserGameSession.game as BrainteaserGame).categories,
            brainteaser.level.difficulty,
            brainteaserGameSession.currentScore
        )
        analyticsService.sendEvent(shrEventQuizAction)
    }

    fun endRound(
        indexOfGroup: Int,
        brainteaser: Brainteaser<*>,
        brainteaserGameSession: BrainteaserGameSession,
        userAnswer: Brainteaser.Answer,
        correctAnswer: Brainteaser.Answer,
        round: SHRGameSessionRound
    ) {
        // Unlike the other quiz methods, this one takes the round id and index from the round
        // argument instead of the session's current round. The answers are compared with equals,
        // so this is the only event whose correctness flag is 1 or 0.
        val shrEventQuizAction = composeQuizEvent(
            ActionType.ROUND_END,
            brainteaserGameSession.gameUUID,
            round.gameSessionRoundUUID,
            indexOfGroup,
            round.index,
            (brainteaserGameSession.game as BrainteaserGame).categories,
            brainteaser.level.difficulty,
            brainteaserGameSession.currentScore,
            didUserAnsweredCorrectly = userAnswer == correctAnswer,
            roundGivenAnswer = userAnswer.potentialAnswer,
            roundCorrectAnswer = correctAnswer.potentialAnswer
        )
        analyticsService.sendEvent(shrEventQuizAction)
    }


    /**
     * Fields an action type does not fill fall back to defaults: the scores become 0, the answers
     * become "NONE", and correctness stays null.
     */
    private fun composeQuizEvent(
        type: BrainteaserAnalyticsHelper.ActionType,
        quizId: String,
        roundId: String,
        indexOfGroup: Int,
        roundIndex: Int,
        categories: List<String>,
        currentDifficulty: Int,
        quizCurrentNormalisedScore: Int,
        didUserAnsweredCorrectly: Boolean? = null,
        quizTotalScore: Int = 0,
        quizMaxScore: Int = 0,
        roundGivenAnswer: String = "NONE",
        roundCorrectAnswer: String = "NONE"
    ): SHREventQuizAction {
        // The zero-based group, round and difficulty are sent one-based. For example, group 0,
        // round 2 and difficulty 0 become 1, 3 and 1. Categories are joined with ", ", so ["a",
        // "b"] becomes "a, b".
        return SHREventQuizAction(
            type.value,
            quizId,
            roundId,
            indexOfGroup + 1,
            roundIndex + 1,
            categories.joinToString(),
            currentDifficulty + 1,
            didUserAnsweredCorrectly.toInt(),
            quizTotalScore,
            quizMaxScore,
            quizCurrentNormalisedScore,
            roundGivenAnswer,
            roundCorrectAnswer
        )
    }

    /**
     * A null flag maps to -1, so start events and group ends report -1 instead of a false 0.
     */
    private fun Boolean?.toInt(): Int {
        return when (this) {
            true -> 1
            false -> 0
            else -> -1
        }
    }
}
