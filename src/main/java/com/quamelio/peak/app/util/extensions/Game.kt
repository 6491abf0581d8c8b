/*
 * Derives display values for an SHRGame: a theme style picked from its category id, and resource
 * names built from its identifier with a fixed prefix and then lowercased as a whole.
 */
package com.quamelio.peak.app.util.extensions

import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.model.game.SHRGame

/* ==============================================================================================
                                        SHRGame
============================================================================================== */
fun SHRGame.getTheme(): Int {
    // Matching is exact and case-sensitive; any id not listed falls back to Theme_Peak_Blue.
    return when (this.categoryId) {
        "CA_LA" -> R.style.Theme_Peak_Language
        "CA_FO" -> R.style.Theme_Peak_Focus
        "CA_MA" -> R.style.Theme_Peak_MentalAgility
        "CA_PS" -> R.style.Theme_Peak_ProblemSolving
        "CA_ME" -> R.style.Theme_Peak_Memory
        "CA_PE" -> R.style.Theme_Peak_Emotion
        "CA_CO" -> R.style.Theme_Peak_Coordination
        else -> R.style.Theme_Peak_Blue
    }
}

val SHRGame.gameIconName: String
    get() {
        // Lowercasing covers the whole name, so identifier "Xy1" gives "game_xy1".
        return "game_${this.identifier}".lowercase()
    }

val SHRGame.campaignGameLaunchIconName: String
    get() {
        return "campaign_game_launch_icon_${this.identifier}".lowercase()
    }

val SHRGame.campaignGameLaunchBadge: String
    get() {
        // The prefix here is featured_game_badge_, not campaign_, so "Xy1" gives
        // "featured_game_badge_xy1".
        return "featured_game_badge_${this.identifier}".lowercase()
    }

val SHRGame.campaignGameLaunchSubtitle: String
    get() {
        return "featured_game_subtitle_${this.identifier}".lowercase()
    }
