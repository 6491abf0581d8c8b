/*
 * Maps game values to drawable resource ids. Ranks, play statuses and the daily check mark use
 * fixed tables that return 0 where no icon applies. Game icons are found by resource name instead.
 */
package com.quamelio.peak.ui.feature.allgames.utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.games.model.GamePlayStatus
import com.quamelio.peak.app.domain.games.model.Rank
import com.quamelio.peak.common.android.util.extensions.getDrawableResId

@DrawableRes
fun rankIconResId(rank: Rank): Int {
    // Each listed rank has its own drawable; any other value yields 0, which Android never assigns
    // as a resource id.
    return when (rank) {
        Rank.BEGINNER -> R.drawable.ic_rank_beginner
        Rank.NOVICE -> R.drawable.ic_rank_novice
        Rank.GRADUATE -> R.drawable.ic_rank_graduate
        Rank.EXPERT -> R.drawable.ic_rank_expert
        Rank.MASTER -> R.drawable.ic_rank_master
        Rank.GRAND_MASTER -> R.drawable.ic_rank_gdmaster
        Rank.LEGEND -> R.drawable.ic_rank_legend
        else -> 0
    }
}

@DrawableRes
fun gamePlayStatusIconResId(gamePlayStatus: GamePlayStatus): Int {
    return when (gamePlayStatus) {
        // DEFAULT has no icon, so 0 is returned; COMPLETED shares the check-mark drawable used by
        // checkMarkIconResId.
        GamePlayStatus.DEFAULT -> 0
        GamePlayStatus.LOCKED -> R.drawable.lock_icon_control
        GamePlayStatus.REPLAY -> R.drawable.replay_large
        GamePlayStatus.REPLAY_WITH_VIDEO -> R.drawable.replay_with_video_large
        GamePlayStatus.VIDEO -> R.drawable.video_icon_large
        GamePlayStatus.COMPLETED -> R.drawable.check_language_icon
    }
}

@DrawableRes
fun gameIconResId(context: Context, gameId: String): Int {
    // Looks the drawable up by name: gameId "ABC" becomes "games_list_icon_abc", so icons are
    // matched under the lowercased id.
    return context.getDrawableResId("games_list_icon_" + gameId.lowercase())
}

@DrawableRes
fun checkMarkIconResId(dailyCompleted: Boolean): Int {
    return if (dailyCompleted) R.drawable.check_language_icon else 0
}
