/*
 * The three score layouts GameRewardsModel chooses between for display.
 */
package com.quamelio.peak.app.ui.rewards

enum class YourScoreType {
    SINGLE,
    HIGHLIGHT,
    MULTIPLE
}
