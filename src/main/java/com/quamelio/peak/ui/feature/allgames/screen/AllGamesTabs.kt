/*
 * Two tabs, each holding the string resource id used for its title.
 */
package com.quamelio.peak.ui.feature.allgames.screen

import androidx.annotation.StringRes
import com.quamelio.peak.app.R

enum class AllGamesTabs(@StringRes val titleResId: Int) {
    DAILY_GAMES(R.string.free_games_list_header),
    ADVANCED_TRAINING(R.string.adv_games_list_header)
}
