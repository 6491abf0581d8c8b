/*
 * Pregame screen variant that replaces the base palette with xmas color resources. It builds two
 * three-stop gradients from that palette and sets its own illustration with a zero offset. When
 * the campaign is eligible, the game's reward counter is positive and the user is not pro, it also
 * shows a free-play disclaimer.
 */
package com.quamelio.peak.app.ui.gameloop.pregame

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import campaign.CampaignEligibility

import com.quamelio.peak.app.R
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.utils.ResUtils

class TUTXPreGameActivity : PreGameActivity() {

    lateinit var disclaimerTextView: TextView

    override fun defaultColor(): Int {
        return ContextCompat.getColor(this, R.color.xmas_default)
    }

    /**
     * Highlight and lighter colors are the same resource.
     */
    override fun highlightColor(): Int {
        return lighterColor()
    }

    override fun lighterColor(): Int {
        return ContextCompat.getColor(this, R.color.xmas_lighter)
    }

    override fun lightColor(): Int {
        return ContextCompat.getColor(this, R.color.xmas_light)
    }

    override fun darkerColor(): Int {
        return ContextCompat.getColor(this, R.color.xmas_darker)
    }

    override fun darkColor(): Int {
        return ContextCompat.getColor(this, R.color.xmas_dark)
    }

    override fun createGradientDrawable(): Drawable {
        // Runs light to darker to dark, from top-left to bottom-right.
        return GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(lightColor(), darkerColor(), darkColor()))
    }

    override fun createReversedGradientDrawable(): Drawable {
        // Same three stops as createGradientDrawable, but starting from the bottom-right corner.
        return GradientDrawable(GradientDrawable.Orientation.BR_TL, intArrayOf(lightColor(), darkerColor(), darkColor()))
    }

    override fun onCreate(args: Bundle?) {
        super.onCreate(args)
        // This is assigned after super.onCreate returns, so the view may only be used after that
        // point.
        disclaimerTextView = findViewById(R.id.pregame_play_video_disclaimer_textview)
    }

    override fun configureGame(game: SHRGame) {
        super.configureGame(game)
        // These are set after super.configureGame, so they replace whatever the base configuration
        // set.
        illustrationOffset = defaultOffset
        illustrationRes = R.drawable.santa_traffic_illustration_pre_game
    }

    override fun updateGameViews(game: SHRGame) {
        super.updateGameViews(game)
        // All three conditions must hold; this method only ever makes the disclaimer visible and
        // never hides it again.
        if (CampaignEligibility.shared.isEligible(campaignConfig) && rewardService.retrieveRewardCounter(game) > 0) {
            val user = userService.user
            if (!user.isPro()) {
                disclaimerTextView.setText(ResUtils.getStringResource(this, R.string.campaign_tutx_pregame_free_play))
                disclaimerTextView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val defaultOffset = 0
    }
}
