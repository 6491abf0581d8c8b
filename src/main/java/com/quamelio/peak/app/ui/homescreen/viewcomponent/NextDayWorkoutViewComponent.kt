/*
 * Shows a list card with a countdown to the next workout and one call-to-action button. On each
 * bind, the button's text and click handler are chosen from whether the daily reminder is set, and
 * then the countdown is attached. The countdown text comes from the LiveData in State, which is
 * observed without a lifecycle owner. The holder keeps the LiveData and observer it last attached,
 * so a later bind can detach them first.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService
import com.quamelio.peak.app.ui.homescreen.model.TodayWorkoutContentModel
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class NextDayWorkoutViewComponent(
    private val state: State,
    private val setDailyReminderCTA: () -> Unit,
    private val unlockCTA: () -> Unit
) : ListViewComponent<NextDayWorkoutViewComponent.State, NextDayWorkoutViewComponent.ViewHolder> {
    /**
     * Every instance has the same id because it is the hash code of one singleton object.
     */
    override val id = NextDayWorkoutId.hashCode()
    override val layoutId get() = R.layout.card_next_day_workout

    override fun data() = state
    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        // Both branches overwrite the button text and click listener, so a recycled holder keeps
        // nothing from an earlier bind.
        if (state.isDailyReminderSet) {
            showUnlockNowButton(viewHolder)
        } else {
            showRemindMeButton(viewHolder)
        }
        bindCountdownTimer(viewHolder)
    }

    private fun bindCountdownTimer(viewHolder: ViewHolder) {
        // The observer has no lifecycle owner, so it is not stopped when the view lifecycle ends.
        // An observer left by an earlier bind of this holder is removed before a new one is added.
        viewHolder.timeObserver?.let { viewHolder.observedTime?.removeObserver(it) }
        val observer = Observer<ComeBackTomorrowService.DisplayTime> {
            // A null time is skipped, so the digits last shown stay on screen.
            it ?: return@Observer
            viewHolder.hoursValueView.text = it.hours
            viewHolder.minutesValueView.text = it.minutes
            viewHolder.secondsValueView.text = it.seconds
        }
        // The LiveData is kept with the observer so the next bind removes the observer from the
        // same LiveData it was added to, even if the new State holds a different one.
        viewHolder.observedTime = state.displayTime
        viewHolder.timeObserver = observer
        state.displayTime.observeForever(observer)
    }

    data class State(
        val displayTime: LiveData<ComeBackTomorrowService.DisplayTime>,
        val isDailyReminderSet: Boolean,
        val todayWorkoutContentModel: TodayWorkoutContentModel
    )

    object NextDayWorkoutId

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val hoursValueView = itemView.findViewById<TextView>(R.id.card_next_workout_hours_value)
        val minutesValueView = itemView.findViewById<TextView>(R.id.card_next_workout_minutes_value)
        val secondsValueView = itemView.findViewById<TextView>(R.id.card_next_workout_seconds_value)
        val mainCTAButton = itemView.findViewById<TextView>(R.id.next_day_workout_card_main_cta)
        /**
         * Both fields are null until the first bind and are always set together.
         */
        var observedTime: LiveData<ComeBackTomorrowService.DisplayTime>? = null
        var timeObserver: Observer<ComeBackTomorrowService.DisplayTime>? = null
    }

    private fun showRemindMeButton(viewHolder: ViewHolder) {
        // capitalize only uppercases the first character of the string resource.
        viewHolder.mainCTAButton.text = viewHolder.itemView.context.getString(R.string.next_daily_workout_card_cta_remind).capitalize()
        viewHolder.mainCTAButton.setOnClickListener {
            setDailyReminderCTA()
        }
    }

    private fun showUnlockNowButton(viewHolder: ViewHolder) {
        viewHolder.mainCTAButton.text = viewHolder.itemView.context.getString(R.string.next_daily_workout_card_cta_unlock).capitalize()
        viewHolder.mainCTAButton.setOnClickListener {
            unlockCTA()
        }
    }
}
