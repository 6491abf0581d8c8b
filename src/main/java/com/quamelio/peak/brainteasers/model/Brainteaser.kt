/*
 * Models one question with typed content, candidate answers, a category and a level, and rejects
 * at construction any answer list without a correct answer.
 */
package com.quamelio.peak.brainteasers.model

data class Brainteaser<out ContentType>(
    val question: String,
    val content: ContentType,
    val answers: List<Answer>,
    val category: BrainteaserCategory,
    val level: Level
) {

    init {
        // Every brainteaser needs at least one correct answer
        if (answers.none { it.isCorrect }) {
            throw ExceptionInInitializerError("Cannot create a brainteaser without a correct answer.")
        }
    }

    /**
     * The init check guarantees a correct answer exists, so first never throws here.
     */
    fun getCorrectAnswer() = answers.first { it.isCorrect }

    data class Answer(val potentialAnswer: String, val isCorrect: Boolean)

    enum class Level(val difficulty: Int) {
        EASIEST(0),
        EASY(1),
        MEDIUM(2),
        HARD(3),
        HARDEST(4),
        UNKNOWN(5);

        companion object {

            /**
             * Matches names ignoring case, so "hard" gives HARD; any unmatched name falls back to
             * UNKNOWN.
             */
            fun fromName(levelName: String): Level = values().firstOrNull { it.name.equals(levelName, true) } ?: UNKNOWN

            fun fromDifficulty(level: Int): Level = values().find { it.difficulty == level } ?: UNKNOWN
        }
    }
}
