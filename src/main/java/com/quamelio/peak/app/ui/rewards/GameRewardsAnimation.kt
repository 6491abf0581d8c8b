/*
 * Drives the entry animations of the game rewards screen, one public method per score layout: a
 * plain score, a single highlighted score, and a multi-part highlight with best-score, rank-up and
 * social-feed sections. Each method plays an opening sound, schedules further sounds through
 * withDelay and starts Lottie confetti, then builds view animators with the shared extension
 * helpers and chains them in an AnimatorSet. Both highlight methods build their height animators
 * inside the highlight root's post block and start the set there, and both finish with the shared
 * continue-button set.
 */
package com.quamelio.peak.app.ui.rewards

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityGameRewardsBinding
import com.quamelio.peak.app.databinding.IncludeScoreWithSocialFeedsBinding
import com.quamelio.peak.common.android.util.extensions.fadeInAnimator
import com.quamelio.peak.common.android.util.extensions.fadeOutAnimator
import com.quamelio.peak.common.android.util.extensions.heightAnimator
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.scaleXYAnimator
import com.quamelio.peak.common.android.util.extensions.translateYAnimator
import com.quamelio.peak.common.android.util.utils.withDelay
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.ui.components.util.view.doOnEnd
import javax.inject.Inject

/**
 * Keeps no state between calls, so each method builds new animators on every call and the binding
 * passed in owns all the animated views.
 */
class GameRewardsAnimation @Inject constructor(
    private val context: Context,
    private val soundManager: SHRSoundManager
) {

    /**
     * Fades in the score label and number together while the number pops through the shared scale
     * keyframes, all over one 600 ms step.
     */
    fun animateSingleScore(binding: ActivityGameRewardsBinding) {
        soundManager.playAppSound(context, R.raw.ui_rewards_screen_score)

        AnimatorSet().apply {
            playTogether(
                binding.gameRewardsScoreLabelTextView.fadeInAnimator(STEP_DURATION),
                binding.gameRewardsScoreNumberTextView.fadeInAnimator(STEP_DURATION),
                binding.gameRewardsScoreNumberTextView.scaleXYAnimator(
                    STEP_DURATION,
                    values = *scaleUpDownScoreArray
                )
            )
            start()
        }
    }

    fun animateScoreHighlight(binding: ActivityGameRewardsBinding, isBestScore: Boolean) {
        val highlightBinding = binding.gameRewardsHighlightInclude

        // Lottie animation at first phase
        withDelay(400) {
            binding.gameRewardsLottieAnimationView.setAnimation(R.raw.rewards_lottie_confetti_blast)
        }
        // Hides the Lottie view when its animation ends, so the confetti leaves no last frame on
        // screen.
        binding.gameRewardsLottieAnimationView.doOnEnd { binding.gameRewardsLottieAnimationView.hide() }

        // Sounds for each phase inside animation.
        soundManager.playAppSound(context, R.raw.ui_rewards_screen_score)
        // The cup and first card sounds go to withDelay with one step duration, matching the point
        // where the second phase of the animators begins.
        withDelay(STEP_DURATION) {
            soundManager.playAppSound(context, R.raw.ui_rewards_screen_cup)
            soundManager.playAppSound(context, R.raw.ui_rewards_screen_card0)
        }

        // All four hide animators have zero duration, so at the start of the set they clear the
        // continue button and the score label, value and divider before anything fades in.
        val hideScoreLabelsAnimator =
            binding.gameRewardsContinueButton.fadeOutAnimator(0)
        val hideScoreAnimator =
            highlightBinding.highlightScoreLabelTextView.fadeOutAnimator(0)
        val hideScoreValueAnimator =
            highlightBinding.highlightScoreValueTextView.fadeOutAnimator(0)
        val hideDividerAnimator =
            highlightBinding.highlightDividerView.fadeOutAnimator(0)

        val showTitleAnimator =
            highlightBinding.highlightLabelTextView.fadeInAnimator(STEP_DURATION_TWO_THIRD)
        // Shrinks the highlight title from five times its size to normal over 400 ms while it
        // fades in, speeding up towards the end.
        val moveTitleAnimator =
            highlightBinding.highlightLabelTextView.scaleXYAnimator(
                STEP_DURATION_TWO_THIRD,
                interpolator = AccelerateInterpolator(),
                values = *scaleDownHighlightLabelArray
            )
        val showScoreLabelsAnimator =
            highlightBinding.highlightScoreLabelTextView.fadeInAnimator(STEP_DURATION)
        val showScoreAnimator =
            highlightBinding.highlightScoreValueTextView.fadeInAnimator(STEP_DURATION)
        val scaleUpDownScoreAnimator =
            highlightBinding.highlightScoreValueTextView.scaleXYAnimator(
                STEP_DURATION,
                values = *scaleUpDownScoreArray
            )
        val showDividerAnimator =
            highlightBinding.highlightDividerView.fadeInAnimator(STEP_DURATION)
        val showContinueAnimatorSet =
            continueButtonAnimatorSet(binding.gameRewardsContinueButton)

        // The animators above are built right away, but the container height animator is built and
        // the set started inside the root's post block.
        highlightBinding.root.post {
            val resizeContainerHeightAnimator = highlightBinding.highlightScoreTwoConstraint.heightAnimator(
                STEP_DURATION,
                interpolator = DecelerateInterpolator()
            )

            val animatorSet = AnimatorSet().apply {
                // Hide all views and show the title
                playTogether(
                    hideScoreLabelsAnimator,
                    hideScoreAnimator,
                    hideScoreValueAnimator,
                    hideDividerAnimator,
                    showTitleAnimator,
                    moveTitleAnimator
                )
                // Show outcome number if it's the best score or show divider and resize container if there were any extra information.
                play(showScoreLabelsAnimator).after(STEP_DURATION_ONE_THIRD)
                // Timeline: title at 0 ms, then score label and value from 200 ms, each fading for
                // 600 ms and so finishing at 800 ms.
                play(showScoreAnimator).after(
                    STEP_DURATION_ONE_THIRD
                )
                // For a best score the value pops in from 200 ms; otherwise the divider fades in
                // from 400 ms and the container height animates from 600 ms to 1200 ms with
                // deceleration.
                if (isBestScore) {
                    play(scaleUpDownScoreAnimator).after(
                        STEP_DURATION_ONE_THIRD
                    )
                } else {
                    play(showDividerAnimator).after(
                        STEP_DURATION_TWO_THIRD
                    )
                    play(resizeContainerHeightAnimator).after(
                        STEP_DURATION
                    )
                }
                // Chained to the end of the score fade rather than to a fixed delay, so the
                // continue button starts at about 800 ms in both branches.
                play(showContinueAnimatorSet).after(showScoreAnimator)
            }
            animatorSet.start()
        }
    }

    /**
     * The flags on gameRewardsModel decide which expand steps join the sequence after the score
     * pop; with every flag false only the score pop and continue button run.
     */
    fun animateScoreMultiple(
        binding: ActivityGameRewardsBinding,
        gameRewardsModel: GameRewardsModel
    ) {
        val highlightBinding = binding.gameRewardsHighlightTwoInclude

        // Lottie animation at first phase
        binding.gameRewardsLottieAnimationView.run {
            setAnimation(R.raw.rewards_lottie_confetti_side)
            doOnEnd { hide() }
        }
        // The side and top confetti start together with no delay, and each view hides itself when
        // its own animation ends.
        binding.gameRewardsLottieAnimationViewTwo.run {
            setAnimation(R.raw.rewards_lottie_confetti_top)
            doOnEnd { hide() }
        }

        // Sounds for each phase inside animation.
        soundManager.playAppSound(context, R.raw.ui_rewards_screen_score)
        // Three sounds are passed to withDelay with one step duration, one more card sound than in
        // the single highlight.
        withDelay(STEP_DURATION) {
            with(soundManager) {
                playAppSound(context, R.raw.ui_rewards_screen_cup)
                playAppSound(context, R.raw.ui_rewards_screen_card0)
                playAppSound(context, R.raw.ui_rewards_screen_card1)
            }
        }

        // Zero-duration fade outs for the continue button and the social feed label and border
        // clear them before the sequence reveals them again.
        val hideScoreLabelsAnimator =
            binding.gameRewardsContinueButton.fadeOutAnimator(0)
        val hideFriendLabelAnimator =
            highlightBinding.gameRewardsSocialFeedsInclude.socialFeedsLabelTextView.fadeOutAnimator(0)
        val hideContainerAnimator =
            highlightBinding.gameRewardsSocialFeedsInclude.socialFeedsBorderView.fadeOutAnimator(0)

        val showTitleAnimator =
            highlightBinding.highlightLabelTextViewTwo.fadeInAnimator(STEP_DURATION)
        val showScoreAnimator =
            highlightBinding.highlightScoreValueTextViewTwo.fadeInAnimator(STEP_DURATION)
        val scaleUpDownScoreAnimator =
            highlightBinding.highlightScoreValueTextViewTwo.scaleXYAnimator(
                STEP_DURATION,
                values = *scaleUpDownScoreArray
            )
        val showContinueAnimatorSet =
            continueButtonAnimatorSet(binding.gameRewardsContinueButton)

        // Height animators for the best-score and rank-up sections and the social feed set are
        // built inside post, together with the set that plays them.
        highlightBinding.root.post {
            val bestScoreExpandHeightAnimator =
                highlightBinding.highlightBestScoreConstraint.heightAnimator(
                    STEP_DURATION_TWO_THIRD
                )
            val rankUpExpandHeightAnimator =
                highlightBinding.highlightRankUpConstraint.heightAnimator(
                    STEP_DURATION_TWO_THIRD
                )
            val socialFeedsAnimatorSet = socialChallengeAnimatorSet(
                highlightBinding.gameRewardsSocialFeedsInclude
            )

            val animatorSet = AnimatorSet().apply {
                // Hide all views and show the title and score
                playTogether(
                    hideScoreLabelsAnimator,
                    hideFriendLabelAnimator,
                    hideContainerAnimator,
                    showTitleAnimator,
                    showScoreAnimator
                )

                // The list is chained with playSequentially, so each step waits for the previous
                // one to end; its first step starts with the fades above, not after them. Example:
                // best score and social feeds only gives pop 600 ms, expand 400 ms, feeds, then
                // continue.
                val playAnimators = mutableListOf<Animator>()
                playAnimators.add(scaleUpDownScoreAnimator)
                if (gameRewardsModel.isBestScore) {
                    playAnimators.add(bestScoreExpandHeightAnimator)
                }
                if (gameRewardsModel.isRankUp) {
                    playAnimators.add(rankUpExpandHeightAnimator)
                }
                if (gameRewardsModel.isSocialFeedsAvailable) {
                    playAnimators.add(socialFeedsAnimatorSet)
                }
                playAnimators.add(showContinueAnimatorSet)

                playSequentially(playAnimators)
            }
            animatorSet.start()
        }
    }

    /**
     * Fades in and pops the feed label, fades in the border from 400 ms, then grows the scroll
     * view height once the label pop ends.
     */
    private fun socialChallengeAnimatorSet(
        binding: IncludeScoreWithSocialFeedsBinding
    ): AnimatorSet {
        val scaleUpDownFriendLabelAnimator =
            binding.socialFeedsLabelTextView.scaleXYAnimator(
                STEP_DURATION,
                values = *scaleUpDownFriendLabelArray
            )
        val showFriendLabelAnimator =
            binding.socialFeedsLabelTextView.fadeInAnimator(STEP_DURATION)
        val showContainerAnimator =
            binding.socialFeedsBorderView.fadeInAnimator(STEP_DURATION)
        // At least three rows are counted so short feeds still expand at a readable pace: 1 child
        // gives 3 × 200 = 600 ms, 5 children give 1000 ms.
        val sizeofData = if (binding.socialFeedsLinearLayout.childCount < SOCIAL_FEED_EXPAND_MIN_SPEED) {
            SOCIAL_FEED_EXPAND_MIN_SPEED
        } else {
            binding.socialFeedsLinearLayout.childCount
        }
        val showFriendFeedData = (STEP_DURATION_ONE_THIRD * sizeofData)
        val showFriendFeedAnimator =
            binding.socialFeedsScrollView.heightAnimator(showFriendFeedData, AccelerateInterpolator())

        return AnimatorSet().apply {
            playTogether(showFriendLabelAnimator, scaleUpDownFriendLabelAnimator)
            play(showContainerAnimator).after(STEP_DURATION_TWO_THIRD)
            play(showFriendFeedAnimator).after(
                scaleUpDownFriendLabelAnimator
            )
        }
    }

    /**
     * Slides the button up from one button height below its place, overshoots by a fifth of its
     * height, then settles at zero. Example: height 100 px moves 100 → -20 → 0 over 800 ms.
     */
    private fun continueButtonAnimatorSet(continueButton: Button): AnimatorSet {
        val overflowFooterValue =
            continueButton.layoutParams.height * OVERFLOW_FOOTER

        // A zero-duration fade in makes the button visible at the moment the slide begins.
        val showContinueInvisibleAnimator = continueButton.fadeInAnimator(0)
        val showContinueAnimator = continueButton.translateYAnimator(
            STEP_DURATION_FOUR_THIRD,
            interpolator = AccelerateDecelerateInterpolator(),
            values = *floatArrayOf(
                continueButton.layoutParams.height.toFloat(),
                -overflowFooterValue,
                0f
            )
        )

        return AnimatorSet().apply {
            playTogether(
                showContinueInvisibleAnimator,
                showContinueAnimator
            )
        }
    }

    /**
     * Step lengths in milliseconds derive from a 600 ms step: one third 200, two thirds 400, four
     * thirds 800.
     */
    companion object {
        private const val STEP_DURATION = 600L
        private const val STEP_DURATION_ONE_THIRD = 200L
        private const val STEP_DURATION_TWO_THIRD = 400L
        private const val STEP_DURATION_FOUR_THIRD = 800L
        private const val SOCIAL_FEED_EXPAND_MIN_SPEED = 3
        private const val OVERFLOW_FOOTER = 0.20f

        /**
         * Animation scale values array
         */
        private val scaleUpDownScoreArray = floatArrayOf(0f, 0.65f, 1.30f, 1f)
        /**
         * The title starts at five times its size and shrinks to normal.
         */
        private val scaleDownHighlightLabelArray = floatArrayOf(5f, 1f)
        /**
         * Same pop as the score keyframes, with a smaller overshoot of 1.2 instead of 1.3.
         */
        private val scaleUpDownFriendLabelArray = floatArrayOf(0f, 0.60f, 1.20f, 1f)
    }
}
