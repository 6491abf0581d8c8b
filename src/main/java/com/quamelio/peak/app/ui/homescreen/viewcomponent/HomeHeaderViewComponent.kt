/*
 * Drives the home screen header row of a list: the user's photo, the score with its trend arrow,
 * the workout streak with a check mark, and an optional score-to-goal progress bar.
 * HomeHeaderViewComponent holds one State; bindViewHolder pushes every field of it into the views
 * held by ViewHolder. bindPayload swaps in the State of the incoming item and then rebinds
 * everything. Every bind sets each view's visibility again for both branches, so a recycled holder
 * shows no leftovers from an earlier State. Taps on the progress area call the
 * navigateToSetGoalScreen callback passed in by the owner.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.homescreen.model.PbsTrend
import com.quamelio.peak.ui.components.chart.horizontalbar.pbsprogress.ScoreProgressBar
import com.quamelio.peak.ui.components.util.image.base.load
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class HomeHeaderViewComponent(
    private var state: State,
    private val navigateToSetGoalScreen: () -> Unit
) : ListViewComponent<HomeHeaderViewComponent.State, HomeHeaderViewComponent.ViewHolder> {

    /**
     * Snapshot of everything the header shows; showTrendAnimation and showStreakAnimation choose
     * between playing an animation and jumping to its last frame.
     */
    data class State(
        val pbs: Int,
        val pbsTrend: PbsTrend,
        val streak: Int,
        val pbsGoal: Int,
        val isCompleted: Boolean,
        val showTrendAnimation: Boolean,
        val showStreakAnimation: Boolean,
        val showPBSProgress: Boolean,
        val profileUrl: String?,
    )

    private companion object {
        const val LOTTIE_STREAK_CHECK = "streak_check.json"
        const val LOTTIE_TREND_UP = "trend_arrow_up.json"
        const val LOTTIE_TREND_DOWN = "trend_arrow_down.json"

        /**
         * Lottie progress runs from 0 to 1, so 1f is the final frame.
         */
        const val ANIMATION_MAX_PROGRESS = 1f
    }

    /**
     * Taken from layoutId when the component is built, so every instance of this component reports
     * the same id, the header layout's resource id.
     */
    private val itemId: Int = layoutId

    override val id: Int get() = itemId

    override val layoutId: Int get() = R.layout.fragment_home_header

    override fun data(): State = state

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    /**
     * Every step reads the current state, so the order only matters for views touched twice; each
     * helper owns its own views.
     */
    override fun bindViewHolder(viewHolder: ViewHolder) {
        updateProfilePhoto(viewHolder)
        updatePbs(viewHolder)
        updateStreak(viewHolder)
        setTagsForShowingTooltips(viewHolder)
        updatePBSProgress(viewHolder)
    }

    /**
     * The payload's new item must be a HomeHeaderViewComponent, or the cast throws; its State
     * replaces this one before the full rebind.
     */
    override fun bindPayload(viewHolder: ViewHolder, payload: ListViewComponent.Change) {
        state = (payload.newItem as HomeHeaderViewComponent).data()
        bindViewHolder(viewHolder)
    }

    /**
     * Fixed string tags mark the three views that tooltips point at; they are set again on every
     * bind.
     */
    private fun setTagsForShowingTooltips(viewHolder: ViewHolder) {
        with (viewHolder) {
            homeHeaderGroup.tag = "headerTooltipTarget"
            brainScoreGroup.tag = "headerPBSTooltipTarget"
            workoutStreakGroup.tag = "headerStreakTooltipTarget"
        }
    }

    /**
     * The corner radius is half the header height, for example 64 px gives a radius of 32 px; the
     * placeholder shows while loading or when profileUrl is null.
     */
    private fun updateProfilePhoto(viewHolder: ViewHolder) {
        val size =
            viewHolder.itemView.resources.getDimensionPixelSize(R.dimen.home_header_height)

        viewHolder.userProfilePhotoImageView.load(state.profileUrl) {
            roundCorners(size / 2)
            placeholder(R.drawable.ic_peak_logo_round_white)
            crossFade()
        }
    }

    private fun updatePbs(viewHolder: ViewHolder) {
        viewHolder.brainScoreTextView.text = state.pbs.toString()
        showPbsAnimationIfNecessary(viewHolder)
    }

    private fun updateStreak(viewHolder: ViewHolder) {
        viewHolder.workoutStreakTextView.text = state.streak.toString()
        // getQuantityString picks the plural form from streak and also formats streak into it, so
        // a streak of 1 and a streak of 5 can use different words.
        viewHolder.streakDaysLabelTextView.text =
            viewHolder.itemView.context.resources.getQuantityString(
                R.plurals.days,
                state.streak,
                state.streak
            )
        // Once the day is completed, the check-mark animation is shown and the days label is
        // hidden.
        viewHolder.streakDaysLabelTextView.visibility =
            if (!state.isCompleted) View.VISIBLE else View.GONE

        showStreakAnimationIfNecessary(viewHolder)
    }

    private fun showPbsAnimationIfNecessary(viewHolder: ViewHolder) {
        // Only the Up and Down trends map to an animation file; any other trend gives null.
        val pbsLottie = when (state.pbsTrend) {
            is PbsTrend.Up -> LOTTIE_TREND_UP
            is PbsTrend.Down -> LOTTIE_TREND_DOWN
            else -> null
        }

        // For any trend other than Up or Down, the arrow is hidden and the max score text shown
        // again, so no arrow from an earlier bind remains.
        pbsLottie?.let {
            // The arrow and the max score text share a spot, so the text is hidden while an arrow
            // shows.
            viewHolder.maxPeakScoreTextView.visibility = View.GONE
            viewHolder.brainScoreLottieView.apply {
                visibility = View.VISIBLE
                setAnimation(it)
                // Without an animation, the arrow is shown at once in its finished pose.
                if (!state.showTrendAnimation) {
                    progress = ANIMATION_MAX_PROGRESS
                } else {
                    playAnimation()
                }
            }
        }
        if (pbsLottie == null) {
            viewHolder.brainScoreLottieView.visibility = View.GONE
            viewHolder.maxPeakScoreTextView.visibility = View.VISIBLE
        }
    }

    private fun showStreakAnimationIfNecessary(viewHolder: ViewHolder) {
        // The check mark shows only for a completed streak, either animated or at its last frame.
        if (state.isCompleted) {
            viewHolder.workoutStreakLottieView.visibility = View.VISIBLE
            viewHolder.workoutStreakLottieView.setAnimation(LOTTIE_STREAK_CHECK)

            if (!state.showStreakAnimation) {
                viewHolder.workoutStreakLottieView.progress = ANIMATION_MAX_PROGRESS
            } else {
                viewHolder.workoutStreakLottieView.playAnimation()
            }
        } else {
            viewHolder.workoutStreakLottieView.visibility = View.GONE
        }
    }

    private fun updatePBSProgress(viewHolder: ViewHolder) {
        with(viewHolder) {
            // Visibility is set for both cases before anything else, so a hidden bar from an
            // earlier State can come back.
            pbsProgressGroup.visibility = if (state.showPBSProgress) View.VISIBLE else View.GONE

            // Every view in the progress group opens the goal screen
            pbsProgressGroup.referencedIds.forEach {
                // Listeners are set on every bind, even while the group is hidden; each new
                // listener replaces the old one, so they do not stack.
                itemView.findViewById<View>(it).setOnClickListener {
                    navigateToSetGoalScreen()
                }
            }

            if (state.showPBSProgress) {
                with(pbsProgressBar) {
                    // The bar is scaled to 0–1000; with pbs 650 and goal 800 it fills to 65% and
                    // marks the goal at 80%.
                    maxProgress = 1000
                    pbsProgress = state.pbs
                    goalValue = state.pbsGoal
                    goalLabel =
                        context.resources.getString(R.string.pbs_goal_workout_summary_goal_label)
                    // Changing the properties alone may not redraw the custom bar, so a redraw is
                    // requested.
                    invalidate()
                }

                pbsGoalValueTextView.text = state.pbsGoal.toString()
                pbsGoalValueTextView.setOnClickListener {
                    navigateToSetGoalScreen()
                }
            }
        }
    }

    /**
     * Looks up every child view once per holder, so binding does no view searches except the
     * listener setup for the progress group.
     */
    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val userProfilePhotoImageView: ImageView =
            itemView.findViewById(R.id.user_profile_photo_sdv)

        val brainScoreTextView: TextView = itemView.findViewById(R.id.brain_score_tv)

        val maxPeakScoreTextView: TextView =
            itemView.findViewById(R.id.maximum_peak_score_tv)

        val brainScoreLottieView: LottieAnimationView = itemView.findViewById(R.id.brain_score_lottie)

        val workoutStreakTextView: TextView =
            itemView.findViewById(R.id.workout_streak_tv)

        val streakDaysLabelTextView: TextView = itemView.findViewById(R.id.streak_days_label_tv)

        val workoutStreakLottieView: LottieAnimationView = itemView.findViewById(R.id.workout_streak_lottie)

        val homeHeaderGroup: View = itemView.findViewById(R.id.home_header_group_view)

        val brainScoreGroup: View = itemView.findViewById(R.id.brain_score_group_view)

        /**
         * Unlike the other lookups, this one searches from the top of the view hierarchy rather
         * than from the item view.
         */
        val workoutStreakGroup: View = itemView.rootView.findViewById(R.id.workout_streak_group_view)

        val pbsProgressGroup: Group = itemView.findViewById(R.id.pbs_progress_group)
        val pbsProgressBar: ScoreProgressBar = itemView.findViewById(R.id.pbs_progress_bar)
        val pbsGoalValueTextView: TextView = itemView.findViewById(R.id.pbs_goal_value_tv)
    }
}
