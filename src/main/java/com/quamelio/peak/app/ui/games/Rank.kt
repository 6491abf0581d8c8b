/*
 * Maps the rank ids 1 to 7 to their icon drawables. iconResIdFor returns 0 when no rank has the
 * given id.
 */
package com.quamelio.peak.app.ui.games

import com.quamelio.peak.app.R

enum class Rank(val id: Int, val iconResId: Int) {
    BEGINNER(1, R.drawable.ic_rank_beginner),
    NOVICE(2, R.drawable.ic_rank_novice),
    GRADUATE(3, R.drawable.ic_rank_graduate),
    EXPERT(4, R.drawable.ic_rank_expert),
    MASTER(5, R.drawable.ic_rank_master),
    GRAND_MASTER(6, R.drawable.ic_rank_gdmaster),
    LEGEND(7, R.drawable.ic_rank_legend);

    companion object {
        /**
         * Scans the values in order. For example, 5 gives the MASTER icon and 8 gives 0.
         */
        fun iconResIdFor(id: Int) = values().firstOrNull { it.id == id }?.iconResId ?: 0
    }
}
