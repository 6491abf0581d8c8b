/*
 * Bundles the colors, score text, rank data and social feeds the rewards screen shows after a
 * game, and derives display flags from them at construction. The score layout type is picked from
 * three inputs: whether there are feeds, whether the score is a best score, and whether a rank
 * text is present.
 */
package com.quamelio.peak.app.ui.rewards

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class GameRewardsModel(@ColorRes val categoryColor: Int,
                            @ColorRes val buttonBackground: Int,
                            val score: String,
                            val isBestScore: Boolean,
                            val rank: String,
                            @DrawableRes val rankIcon: Int?,
                            val socialFeeds: List<SocialFeedsModel>) {

    val isRankUp = rank.isNotBlank()
    val isSocialFeedsAvailable = socialFeeds.isNotEmpty()
    val yourScoreType = getYourScoreType(this)
}

/**
 * Branches are tried in order, so feeds always give MULTIPLE. Without feeds, a best score with a
 * non-empty rank falls to the else branch and also gives MULTIPLE.
 */
private fun getYourScoreType(gameRewardsModel: GameRewardsModel): YourScoreType {
    return when {
        gameRewardsModel.socialFeeds.isNotEmpty() -> YourScoreType.MULTIPLE
        !gameRewardsModel.isBestScore && gameRewardsModel.rank.isEmpty() -> YourScoreType.SINGLE
        gameRewardsModel.isBestScore && gameRewardsModel.rank.isEmpty() -> YourScoreType.HIGHLIGHT
        !gameRewardsModel.isBestScore && gameRewardsModel.rank.isNotEmpty() -> YourScoreType.HIGHLIGHT
        else -> YourScoreType.MULTIPLE
    }
}
