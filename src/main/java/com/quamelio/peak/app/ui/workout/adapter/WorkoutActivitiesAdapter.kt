/*
 * Renders one card per workout activity in a RecyclerView. Each card's lock, video, replay or
 * completed look comes from the activity's lock state, its completion flag, and the ad
 * controller's reward counter and eligibility. Setting activities or shouldBeClickable rebinds
 * every card through notifyDataSetChanged. In next-day preview mode each card instead shows a
 * reveal animation with a countdown, and tapping it opens the upgrade-to-pro flow. The countdown
 * is driven from outside: updateWorkoutAvailableTimer pushes each DisplayTime to listeners
 * registered by bound cards, and each holder keeps its own listener so that a rebind replaces it
 * rather than adding another.
 */
package com.quamelio.peak.app.ui.workout.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.billing.locker.ProOnlyLocker
import com.quamelio.peak.app.model.billing.locker.RewardedVideoOpenLocker
import com.quamelio.peak.app.model.workout.activity.SHRWorkoutActivity
import com.quamelio.peak.app.ui.workout.NextDayWorkoutAnimationView
import com.quamelio.peak.app.ui.workout.listener.IWorkoutActivitySelectionListener
import com.quamelio.peak.app.ui.workout.listener.SHRWorkoutActivitySelectionClickListener
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.category.SHRCategory
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.view.ColourUtils
import com.quamelio.peak.ui.components.util.view.dpToPx

import java.util.Locale

import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * workoutInfo is mutable and only read during binding, so a new value shows only after the cards
 * are rebound.
 */
class WorkoutActivitiesAdapter(
        private val selectionListener: IWorkoutActivitySelectionListener,
        private val categoryFactory: SHRCategoryFactory,
        private val adController: SHRAdController,
        var workoutInfo: SHRWorkoutViewInfo,
        private val billingController: SHRBillingController,
        private val isFreeAccount: Boolean,
        private val isNextDayWorkoutPreview: Boolean
): RecyclerView.Adapter<WorkoutActivitiesAdapter.WorkoutActivityViewHolder>() {

    /**
     * Any assignment, including null, rebinds every card; null gives zero items.
     */
    var activities: List<SHRWorkoutActivity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Computed once, on the first preview bind, and reused as the starting text of every countdown
     * card until an update arrives through updateWorkoutAvailableTimer.
     */
    private val initialDisplayTime by lazy { ComeBackTomorrowService.timeUntilMidnight.format() }

    /**
     * Toggling rebinds all cards so setupClickListeners attaches or clears the ripple and the
     * click handlers.
     */
    var shouldBeClickable: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkoutActivityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.workout_overview_game_card, parent, false)
        return WorkoutActivityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.activities?.size ?: 0
    }

    /**
     * Matches by equality and returns -1 when the list is null or holds no equal activity.
     */
    fun getActivityPosition(activity: SHRWorkoutActivity): Int {
        return this.activities?.indexOf(activity) ?: -1
    }

    /**
     * Returns the index of the first activity whose game equals the given one, so later duplicates
     * are never reported; -1 when nothing matches.
     */
    fun getActivityPosition(game: SHRGame): Int {
        val activityIndex = this.activities?.withIndex()?.firstOrNull { game == it.value.activity }?.index
        return activityIndex ?: -1
    }

    /**
     * Each entry writes one holder's countdown text; entries are added in
     * setupComeBackTomorrowView.
     */
    private val workoutAvailableTimerListeners = arrayListOf<(ComeBackTomorrowService.DisplayTime) -> Unit>()

    /**
     * Sends the same time to every registered card in the order they registered; with none
     * registered nothing happens.
     */
    fun updateWorkoutAvailableTimer(displayTime: ComeBackTomorrowService.DisplayTime) {
        workoutAvailableTimerListeners.forEach { it(displayTime) }
    }

    /**
     * Joins the three fields with colons using their plain string forms and adds no padding of its
     * own.
     */
    fun ComeBackTomorrowService.DisplayTime.format(): String = "${this.hours}:${this.minutes}:${this.seconds}"

    override fun onBindViewHolder(holder: WorkoutActivityViewHolder, position: Int) {
        val context = holder.iconImageView.context
        // A null list ends the bind silently, but a position past the end of a non-null list still
        // throws.
        val activity = activities?.get(position) ?: return

        activity.let { workoutActivity ->
            val game = workoutActivity.activity
            val rewardCounter = adController.retrieveRewardCounter(game)
            val category = categoryFactory.categoryForID(game.categoryId)
            // getIdentifier returns 0 when no drawable has that name; Locale.ENGLISH keeps the
            // lowercasing independent of the device locale.
            val gameImageId = context.resources.getIdentifier("workout_games_list_icon_${game.identifier.lowercase(Locale.ENGLISH)}", "drawable", context.packageName)

            // On 0 a recycled holder keeps whatever icon it showed before.
            if (gameImageId != 0) {
                holder.iconImageView.setImageResource(gameImageId)
            }

            holder.nameTextView.text = game.name
            holder.categoryTextView.text = ResUtils.getStringResource(context, category.categoryNameID).uppercase(Locale.getDefault())

            // Applied on every bind so a recycled holder never keeps another category's colours.
            setupViewColours(context, category, holder)

            val hasBeenCompleted = workoutActivity.isCompleted
            // Rewarded: a watched video has left plays of this game for today.
            val isTheCurrentCompletedAndRewardedActivity = adController.isEligibleForRewardingVideos() && hasBeenCompleted && rewardCounter > 0
            val isEligibleForDoubleReward = adController.isEligibleForRewardingVideos()
            // Locked when pro-only, when the game is locked without a rewarded video alternative, or when the whole workout is locked
            val shouldShowProBadge = (workoutActivity.isLocked && workoutActivity.locker is ProOnlyLocker) ||
                    (game.isLocked && !isEligibleForDoubleReward) ||
                    workoutInfo.isLocked
            val isCompletedAndReplayable = workoutActivity.isCompleted
            // The counter must be negative, so for an eligible, uncompleted, locked activity a
            // counter of -1 shows the video icon while 0 does not.
            val shouldShowRewardCounter = isEligibleForDoubleReward && rewardCounter < 0 && !hasBeenCompleted && (workoutActivity.isLocked || workoutActivity.locker is RewardedVideoOpenLocker)
            // Paid accounts can always replay a completed activity; free accounts can replay only
            // while eligible for rewarded videos.
            val shouldReplay = (isEligibleForDoubleReward || !isFreeAccount) && hasBeenCompleted
            // Example: a free, eligible account with a completed game and counter 0 gets the video
            // replay icon; with counter 2 the rewarded case above applies instead and hides the
            // icon.
            val showReplayWithVideoIcon = shouldReplay && isEligibleForDoubleReward && isFreeAccount && rewardCounter <= 0


            // Returns before the status icon, pro badge and selection listeners are set up, so the
            // billing handler is the only click handler this bind installs.
            if (isNextDayWorkoutPreview) {
                setupComeBackTomorrowView(holder, gameImageId)
                setupBillingClickListener(context, holder)
                return
            }

            // Reset first because several branches below hide it, and a recycled holder would
            // otherwise keep it hidden.
            holder.statusIconImageView.visibility = View.VISIBLE

            // The badge needs both a shown lock and a pro-only game; other locks show only the
            // padlock.
            setupProBadge(holder, context, category, shouldShowProBadge && game.isProOnly)

            // Branch order sets priority: lock first, then the video counter, then replay, then
            // the plain state.
            when {
                shouldShowProBadge -> {
                    holder.iconImageView.addOverlay()
                    holder.statusIconImageView.setImageResource(R.drawable.lock_icon_control)
                    holder.completedImageView.visibility = View.GONE
                }
                else -> {
                    holder.completedImageView.visibility = if (isCompletedAndReplayable) View.VISIBLE else View.GONE
                    when {
                        shouldShowRewardCounter -> {
                            holder.iconImageView.addOverlay()
                            holder.statusIconImageView.setImageResource(R.drawable.video_icon_large)
                        }
                        shouldReplay -> {
                            holder.iconImageView.addOverlay()
                            when {
                                // A positive counter means plays remain, so no status icon is
                                // drawn over the card.
                                isTheCurrentCompletedAndRewardedActivity -> {
                                    holder.statusIconImageView.visibility = View.GONE
                                }
                                showReplayWithVideoIcon -> {
                                    holder.statusIconImageView.setImageResource(R.drawable.replay_with_video_large)
                                }
                                else -> {
                                    holder.statusIconImageView.setImageResource(R.drawable.replay_large)
                                }
                            }
                        }
                        else -> {
                            if (isCompletedAndReplayable) {
                                holder.iconImageView.addOverlay()
                            } else {
                                // Clearing the filter removes an overlay left by a previous
                                // binding of this recycled holder.
                                holder.iconImageView.colorFilter = null
                            }
                            holder.statusIconImageView.visibility = View.GONE
                        }
                    }
                }
            }

            setupClickListeners(context, workoutActivity, holder)
        }
    }

    private fun ImageView.addOverlay() {
        // MULTIPLY scales each icon pixel by the resource colour, tinting the whole image.
        this.setColorFilter(context.getColor(R.color.white_40_alpha), PorterDuff.Mode.MULTIPLY)
    }

    private fun setupViewColours(context: Context, category: SHRCategory, holder: WorkoutActivityViewHolder) {
        ColourUtils.setThreeStopsGradientAsBackground(context, category.colorPrefix, holder.iconImageView)
        // mutate gives this card its own drawable state, so the filter does not spread to other
        // views sharing the same background.
        holder.statusIconImageView.background.mutate().colorFilter = PorterDuffColorFilter(category.color, PorterDuff.Mode.SRC_ATOP)

        holder.comeBackTomorrowView.setColor(category.color)
    }

    private fun setupProBadge(holder: WorkoutActivityViewHolder, context: Context, category: SHRCategory, shouldShow: Boolean) {
        holder.proBadgeTextView.visibility = if (shouldShow) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (shouldShow) {
            holder.proBadgeTextView.setTextColor(category.color)
            (holder.proBadgeTextView.background.mutate() as? GradientDrawable)?.setStroke(2.dpToPx(context), category.color)
        }
    }

    private fun setupBillingClickListener(context: Context, holder: WorkoutActivityViewHolder) {
        holder.rootCardView.setOnClickListener {
            // The source name is stored before the upgrade screen opens, so that flow can read it.
            BillingSourceNamePreferences.setSourceName(context, "activities_screen_lockedActivity")
            billingController.displayUpgradeToPro(context, SHRBillingSource.SHRBillingSourceComeBackTomorrowTile)
        }
    }

    private fun setupClickListeners(context: Context, activity: SHRWorkoutActivity, holder: WorkoutActivityViewHolder) {
        if (shouldBeClickable) {
            // The TypedArray must be recycled after reading index 0, which is the theme's
            // selectable background used as the ripple.
            context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground)).apply {
                val background = getDrawable(0)
                holder.rootCardView.foreground = background
                recycle()
            }
            // One listener object handles both taps and long presses for this activity.
            SHRWorkoutActivitySelectionClickListener(
                    selectionListener,
                    activity
            ).apply {
                holder.rootCardView.setOnClickListener(this)
                holder.rootCardView.setOnLongClickListener(this)
            }
        } else {
            holder.rootCardView.foreground = null
            holder.rootCardView.setOnClickListener(null)
            holder.rootCardView.setOnLongClickListener(null)
        }
    }

    private fun setupComeBackTomorrowView(holder: WorkoutActivityViewHolder, gameImageId: Int) {
        holder.comeBackTomorrowView.visibility = View.VISIBLE
        if (gameImageId != 0) {
            holder.comeBackTomorrowView.setImage(gameImageId)
        }
        // The reveal percentage is read at bind time, and invalidate forces the view to redraw
        // with it.
        holder.comeBackTomorrowView.setRevealPercentage(ComeBackTomorrowService.getNextDayGameRevealPercentage())
        holder.comeBackTomorrowView.invalidate()
        holder.comeBackTomorrowTimerView.text = initialDisplayTime
        holder.comeBackTomorrowTimerView.visibility = View.VISIBLE

        // Keeps this card's countdown text in sync with timer updates
        holder.timerListener?.let { workoutAvailableTimerListeners.remove(it) }
        // Removing the holder's previous listener before adding this one keeps one listener per
        // holder; otherwise each rebind would add another that stays in the adapter's list.
        val timerListener: (ComeBackTomorrowService.DisplayTime) -> Unit = { holder.comeBackTomorrowTimerView.text = it.format() }
        holder.timerListener = timerListener
        workoutAvailableTimerListeners += timerListener
    }

    /**
     * Holds the card's views and the timer listener currently registered for it, which lets
     * setupComeBackTomorrowView find and remove that listener on the next bind.
     */
    inner class WorkoutActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootCardView: CardView = itemView.findViewById(R.id.workout_overview_game_cardview)
        var iconImageView: ImageView = itemView.findViewById(R.id.workout_game_card_icon_imageview)
        val statusIconImageView: ImageView = itemView.findViewById(R.id.workout_game_card_status_icon_imageview)
        var nameTextView: TextView = itemView.findViewById(R.id.workout_game_card_name_textview)
        var categoryTextView: TextView = itemView.findViewById(R.id.workout_game_card_category_textview)
        var completedImageView: ImageView = itemView.findViewById(R.id.workout_game_card_completed_imageview)
        var switchLinearLayout: LinearLayout = itemView.findViewById(R.id.game_card_switch_linearlayout)
        var comeBackTomorrowView: NextDayWorkoutAnimationView = itemView.findViewById(R.id.workout_game_card_come_back_tomorrow_view)
        var comeBackTomorrowTimerView: TextView = itemView.findViewById(R.id.workout_game_card_come_back_tomorrow_timer)
        var proBadgeTextView: TextView = itemView.findViewById(R.id.workout_card_pro_badge_textview)
        var timerListener: ((ComeBackTomorrowService.DisplayTime) -> Unit)? = null
    }
}
