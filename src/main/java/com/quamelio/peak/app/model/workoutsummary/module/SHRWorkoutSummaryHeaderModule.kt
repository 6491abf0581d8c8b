/*
 * Builds the congratulation header card of the workout summary list, choosing its title, subtitle
 * and animation file from the source value given as an Int. initialiseHeaderViews sets the card's
 * top margin and fills the image and text views. animateAppearance registers listeners on the text
 * slide and on the image animation, then posts the sound effect and the text reveal after
 * ANIMATION_DELAY. The animationEnded flag, set from outside through setAnimationEnded, decides
 * whether a restart of the image animation jumps ahead to the minimum frame. When the text slide
 * ends, the constructor's header listener receives headerAnimationFinished.
 */
package com.quamelio.peak.app.model.workoutsummary.module

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource.WORKOUT_OVERVIEW_2_6_COMPLETED
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource.WORKOUT_OVERVIEW_3_6_COMPLETED
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource.WORKOUT_OVERVIEW_4_6_COMPLETED
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder
import com.quamelio.peak.app.ui.workoutsummary.module.header.IWorkoutSummaryHeaderAnimationListener
import com.quamelio.peak.app.ui.workoutsummary.module.header.SHRWorkoutSummaryHeaderModuleViewHolder
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager

/**
 * This is module is header of workout summary screen.
 * In short: Header of Workout Summary, Congratulations after finishing workout
 */
class SHRWorkoutSummaryHeaderModule(
    context: Context,
    source: Int,
    private val animationListener: IWorkoutSummaryHeaderAnimationListener,
    private val soundManager: SHRSoundManager,
    private val marginTopDimenRes: Int
) : SHRBaseWorkoutSummaryModule(context) {

    companion object {
        /**
         * Delay in milliseconds used for both posted runnables, so the sound and the text reveal
         * begin together about 600 ms after animateAppearance runs.
         */
        const val ANIMATION_DELAY: Long = 600
    }

    /**
     * Read only in the image animation's start callback; while it is false, a start plays from the
     * animation's normal first frame.
     */
    private var animationEnded = false

    /**
     * Converted once from the raw Int, so every when-branch below compares against enum constants.
     */
    private val source: SHRWorkoutSummarySource = SHRWorkoutSummarySource.fromValue(source)

    init {
        layoutId = R.layout.workout_summary_header_module
    }

    /**
     * Frame that the looping image animation restarts from: 2/6 restarts at 225 and 4/6 at 318,
     * while 3/6 falls into the default 41 together with every other source.
     */
    private fun getAnimationMinFrame() =
        when (source) {
            WORKOUT_OVERVIEW_2_6_COMPLETED -> 225
            WORKOUT_OVERVIEW_4_6_COMPLETED -> 318
            else -> 41
        }

    /**
     * Does nothing unless it is given the header view holder, so the title, subtitle and animation
     * are only set for that holder type.
     */
    fun initialiseHeaderViews(baseWorkoutSummaryModuleViewHolder: SHRBaseWorkoutSummaryModuleViewHolder) {
        if (baseWorkoutSummaryModuleViewHolder is SHRWorkoutSummaryHeaderModuleViewHolder) {

            val viewHolder = baseWorkoutSummaryModuleViewHolder.headerAnimationImageView

            // The cast assumes the item view's params are RecyclerView params; the dimension float
            // is truncated by toInt, so 12.7 px becomes a 12 px margin.
            val lp = baseWorkoutSummaryModuleViewHolder.itemView.getLayoutParams() as RecyclerView.LayoutParams
            lp.topMargin =
                baseWorkoutSummaryModuleViewHolder.itemView.getResources().getDimension(marginTopDimenRes).toInt()
            // Setting the params again is what applies the changed margin to the view.
            baseWorkoutSummaryModuleViewHolder.itemView.setLayoutParams(lp)

            // The animation is chosen by file name from retrieveAnimationId, which follows the
            // same source value as the min frame.
            viewHolder.setAnimation(retrieveAnimationId())
            baseWorkoutSummaryModuleViewHolder.workoutSummaryHeaderTitleTextView.setText(retrieveHeaderTitle())
            baseWorkoutSummaryModuleViewHolder.workoutSummaryHeaderDescTextView.setText(retrieveHeaderSubtitle())
        }
    }

    /**
     * The caller's animation listener and runningAnimations are not used here; completion is
     * reported through the constructor's listener instead.
     */
    override fun animateAppearance(
        baseWorkoutSummaryModuleViewHolder: SHRBaseWorkoutSummaryModuleViewHolder,
        animationListener: AnimationListener,
        runningAnimations: Int
    ) {
        if (baseWorkoutSummaryModuleViewHolder is SHRWorkoutSummaryHeaderModuleViewHolder) {

            // Fill-after keeps the text at its end position, and the 1500 ms offset adds to the
            // 600 ms post delay, so the text moves about 2100 ms after this call.
            val headerAnimset = AnimationUtils.loadAnimation(context, R.anim.workout_summary_header_text_translation)
            headerAnimset.setFillAfter(true)
            headerAnimset.setStartOffset(1500)
            headerAnimset.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // The qualified this selects the class property, because the unqualified name
                    // would resolve to the method's AnimationListener parameter.
                    this@SHRWorkoutSummaryHeaderModule.animationListener.headerAnimationFinished(context)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            baseWorkoutSummaryModuleViewHolder.headerTextLinearLayout.setAnimation(headerAnimset)
            baseWorkoutSummaryModuleViewHolder.headerAnimationImageView.addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // On a first play the flag is normally false, so the intro frames are
                        // shown; once the flag is set, a restart skips straight to the min frame.
                        if (animationEnded) {
                            baseWorkoutSummaryModuleViewHolder.headerAnimationImageView.setMinFrame(
                                getAnimationMinFrame()
                            )
                        }
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                        // Every loop restarts at the min frame, so the frames before it play at
                        // most once per start.
                        baseWorkoutSummaryModuleViewHolder.headerAnimationImageView.setMinFrame(getAnimationMinFrame())
                    }
                })

            //sound effect
            val startSoundEffectRunnable = Runnable { startPlayingSoundEffect() }
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread.
            Handler().postDelayed(startSoundEffectRunnable, ANIMATION_DELAY)

            val showHeaderTextRunnable = Runnable {
                // The text is made visible only when its slide starts, in step with the sound
                // posted with the same delay.
                baseWorkoutSummaryModuleViewHolder.headerTextLinearLayout.setVisibility(View.VISIBLE)
                headerAnimset.start()
            }
            Handler().postDelayed(showHeaderTextRunnable, ANIMATION_DELAY)
        }
    }

    private fun startPlayingSoundEffect() {
        soundManager.playAppSound()
    }

    private fun retrieveHeaderTitle(): Int {

        // Identity comparison works here because enum constants are singletons; all three
        // completed sources share one title.
        return if (source === WORKOUT_OVERVIEW_2_6_COMPLETED
            || source === WORKOUT_OVERVIEW_3_6_COMPLETED
            || source === WORKOUT_OVERVIEW_4_6_COMPLETED
        ) {
            R.string.workout_summary_complete_workout_header_title
        } else {
            R.string.pbs_goal_workout_summary_header_title
        }

    }

    /**
     * Completed sources pass their count as a format argument, so 3/6 formats the subtitle string
     * with 3, and every other source uses the plain explanation string.
     */
    private fun retrieveHeaderSubtitle(): String =
        when {
            source === WORKOUT_OVERVIEW_2_6_COMPLETED ->
                ResUtils.getStringResource(context, R.string.ws_complete_workout_header_subtitle, 2)
            source === WORKOUT_OVERVIEW_3_6_COMPLETED ->
                ResUtils.getStringResource(context, R.string.ws_complete_workout_header_subtitle, 3)
            source === WORKOUT_OVERVIEW_4_6_COMPLETED ->
                ResUtils.getStringResource(context, R.string.ws_complete_workout_header_subtitle, 4)
            else ->
            ResUtils.getStringResource(context, R.string.workout_summary_explanation)
        }

    /**
     * Asset file names per source; 4/6 uses the file without a count suffix.
     */
    private fun retrieveAnimationId(): String =
        when (source) {
            WORKOUT_OVERVIEW_2_6_COMPLETED -> "ws_complete_workout_animation_2_6.json"
            WORKOUT_OVERVIEW_4_6_COMPLETED -> "ws_complete_workout_animation.json"
            WORKOUT_OVERVIEW_3_6_COMPLETED -> "ws_complete_workout_animation_3_6.json"
            else -> "ws_complete_workout_animation_new.json"
        }

    /**
     * The header is always part of the summary.
     */
    override fun shouldShow(): Boolean = true

    /**
     * Affects only later start callbacks of the listener that animateAppearance registered.
     */
    fun setAnimationEnded(animationEnded: Boolean) {
        this.animationEnded = animationEnded
    }
}
