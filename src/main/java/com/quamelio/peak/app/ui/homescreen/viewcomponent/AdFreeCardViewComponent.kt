/*
 * Renders a home-screen card that counts down through a LiveData of remaining time and runs a
 * callback when the card or its main button is tapped. Each bind gives the holder a new LiveData
 * and observer in its displayTime and timeObserver fields. The holder subscribes with
 * observeForever only while its view is attached to a window, and unsubscribes on detach. Each
 * emission shows one unit: the largest nonzero among days, hours and minutes, falling back to
 * seconds.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.adFree.AdFreeExperienceService
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class AdFreeCardViewComponent(
    private val context: Context,
    private val state: State,
    private val unlockCTA: () -> Unit
) : ListViewComponent<AdFreeCardViewComponent.State, AdFreeCardViewComponent.ViewHolder> {

    /**
     * The id follows State's data-class hashCode, which is built from the LiveData it holds, so
     * two components wrapping the same LiveData object get the same id.
     */
    override val id: Int = state.hashCode()

    override fun data() = state

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        bindUnlockButton(viewHolder)
        bindCountdownTimer(viewHolder)
    }

    private fun bindUnlockButton(viewHolder: ViewHolder) {
        // Both the whole card and the main button run unlockCTA, so a tap anywhere on the card
        // does the same thing.
        viewHolder.itemView.setOnClickListener { unlockCTA() }
        viewHolder.mainCTAButton.setOnClickListener { unlockCTA() }
    }

    private fun bindCountdownTimer(viewHolder: ViewHolder) {
        // Removes the observer from the previous bind before these fields are replaced; otherwise
        // a recycled holder would keep a subscription to the old LiveData that could no longer be
        // removed.
        viewHolder.stopObserving()
        viewHolder.displayTime = state.displayTime
        viewHolder.timeObserver = Observer { time ->
            if(time == null) return@Observer
            // Only the largest nonzero unit is shown: for days 0, hours 3 and minutes 20, the
            // label becomes the hours string and the value "03".
            if(time.days > 0) {
                (viewHolder.listDays[0] as TextView).setText(
                    ResUtils.getStringResource(context, R.string.come_back_tomorrow_card_day)
                )
                viewHolder.daysValueView.setText(time.days.toTimeString())
            } else {
                if(time.hours > 0) {
                    (viewHolder.listDays[0] as TextView).setText(
                        ResUtils.getStringResource(context, R.string.come_back_tomorrow_card_hours)
                    )
                    viewHolder.daysValueView.setText(time.hours.toTimeString())
                } else {
                    if(time.minutes > 0) {
                        (viewHolder.listDays[0] as TextView).setText(
                            ResUtils.getStringResource(context, R.string.come_back_tomorrow_card_min)
                        )
                        viewHolder.daysValueView.setText(time.minutes.toTimeString())
                    } else {
                        (viewHolder.listDays[0] as TextView).setText(
                            ResUtils.getStringResource(context, R.string.come_back_tomorrow_card_sec)
                        )
                        // Reached when days, hours and minutes are all zero or less, so seconds
                        // are shown even at zero, as "00".
                        viewHolder.daysValueView.setText(time.seconds.toTimeString())
                    }
                }
            }
        }
        // If the view is not attached yet, the attach listener in ViewHolder starts observing
        // later instead.
        if(viewHolder.itemView.isAttachedToWindow) viewHolder.startObserving()
    }

    // Pads single-digit values with a leading zero
    private fun Int.toTimeString(): String {
        val intString = this.toString()
        // 7 becomes "07"; 12 already has two characters and stays "12".
        if(intString.length < 2) return "0$this"
        return this.toString()
    }

    @get:LayoutRes
    override val layoutId: Int get() = R.layout.card_ad_free

    data class State(
        val displayTime: LiveData<AdFreeExperienceService.DisplayTime>
    )

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val mainCTAButton: TextView = itemView.findViewById(R.id.ad_free_experience_card_main_cta)
        /**
         * The first entry is the title TextView that receives the unit label, and daysValueView
         * below is the same view as the last entry.
         */
        val listDays: List<View> = listOf(
            itemView.findViewById(R.id.card_ad_free_experience_days_title),
            itemView.findViewById(R.id.card_ad_free_experience_days_background),
            itemView.findViewById(R.id.card_ad_free_experience_days_value))
        val daysValueView: TextView = itemView.findViewById(R.id.card_ad_free_experience_days_value)
        var displayTime: LiveData<AdFreeExperienceService.DisplayTime>? = null
        var timeObserver: Observer<AdFreeExperienceService.DisplayTime>? = null

        init {
            toggleList(listDays, View.VISIBLE)
            // Ties the observeForever subscription to window attachment, because observeForever
            // has no lifecycle owner to end it.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = startObserving()
                override fun onViewDetachedFromWindow(v: View) = stopObserving()
            })
        }

        fun startObserving() {
            val observer = timeObserver ?: return
            displayTime?.observeForever(observer)
        }

        fun stopObserving() {
            val observer = timeObserver ?: return
            displayTime?.removeObserver(observer)
        }

        fun toggleList(lst: List<View>, value: Int) {
            lst.forEach { it.visibility = value }
        }
    }
}
