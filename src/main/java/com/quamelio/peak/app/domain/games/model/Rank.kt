/*
 * Ordered game ranks, each keyed by an integer id.
 */
package com.quamelio.peak.app.domain.games.model

enum class Rank(val id: Int) {
    NONE(0),
    BEGINNER(1),
    NOVICE(2),
    GRADUATE(3),
    EXPERT(4),
    MASTER(5),
    GRAND_MASTER(6),
    LEGEND(7);

    companion object {
        /**
         * Looks up a rank by id; any id outside 0..7, such as 9 or -1, yields NONE.
         */
        fun rankFor(id: Int) = values().firstOrNull { it.id == id } ?: NONE
    }
}
