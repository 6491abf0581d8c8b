/*
 * Turns per-round right or wrong answers into a score for one BrainteaserGame. Each completeRound
 * records the round's answer and recomputes the score from all answers so far. The game's allowed
 * range is spread evenly across its rounds, and the result is then shifted by a random amount.
 */
package com.quamelio.peak.common.games.model.brainteasergame.score

import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame

class BrainteaserGameScoring(private val brainteaserGame: BrainteaserGame) {

    private var answerPerRoundMap: HashMap<Int, Boolean> = hashMapOf()
    var latestScore: Int = 0
        private set

    fun completeRound(round: Int, didAnswerCorrectly: Boolean): Int {
        // The map is keyed by round, so completing the same round again replaces its earlier
        // answer instead of counting twice.
        answerPerRoundMap[round] = didAnswerCorrectly
        latestScore = calculateScore()
        return latestScore
    }

    private fun calculateScore(): Int {
        val randomOperation = RandomOperationNormalizer.getRandomOperation(brainteaserGame.randomScoreNormalizer)
        val correctAnswers = answerPerRoundMap.values.filter { it }.count()
        // This is integer division: bounds 150 and 200 with 3 rounds give 16 points per correct
        // answer, so 3 correct answers reach 198 before the random shift.
        val scoreRangeNumber = (brainteaserGame.maximumAllowedScore - brainteaserGame.minimumAllowedScore) / brainteaserGame.roundsCount
        val scoreNumber = brainteaserGame.minimumAllowedScore + scoreRangeNumber * correctAnswers
        // A new add-or-subtract choice and offset are drawn on every call, so the same answers can
        // give different scores.
        return randomOperation.calculate(scoreNumber)
    }


    // Shifts a score up or down by a random amount between 0 and normalizerNumber
    private abstract class RandomOperationNormalizer private constructor(private val normalizerNumber: Int) {
        protected val randomNumberRange by lazy {
            // The range is inclusive, so a normalizer of 4 shifts by 0 to 4 points; a negative
            // normalizer leaves it empty, and random() on an empty range throws.
            0..normalizerNumber
        }

        abstract fun calculate(number: Int): Int

        companion object {
            /**
             * Picks addition or subtraction with equal chance; with normalizer 4 and a base score
             * of 180, the result lies between 176 and 184.
             */
            fun getRandomOperation(normalizerNumber: Int) = arrayOf(
                    Addition(normalizerNumber),
                    Subtraction(normalizerNumber)
            ).random()
        }


        class Addition(normalizerNumber: Int) : RandomOperationNormalizer(normalizerNumber) {
            override fun calculate(number: Int): Int {
                return number + randomNumberRange.random()
            }
        }

        class Subtraction(normalizerNumber: Int) : RandomOperationNormalizer(normalizerNumber) {
            override fun calculate(number: Int): Int {
                return number - randomNumberRange.random()
            }
        }
    }
}
