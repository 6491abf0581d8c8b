/*
 * Shows a seasonal game card in a home screen list. Binding colours the call-to-action, subheading
 * and background image with the game's category colour, and fills the texts from
 * SeasonalGameContentModel. It then starts a countdown that rewrites the subheading on every tick.
 * The card and its button both call navigateToGame. When the countdown finishes, liveData is set
 * to true, which reaches viewSeasonalObserver (registered during binding), and the timer is
 * cancelled.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.homescreen.model.SeasonalGameContentModel
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import com.quamelio.peak.app.util.extensions.getTheme
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.util.time.TextCountDown
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class SeasonalGameViewComponent(private val state: State,
                                     private val shrGameColorHelper: SHRGameColorHelper,
                                     private val navigateToGame: () -> Unit,
                                     private val viewSeasonalObserver : Observer<Boolean>)
    : ListViewComponent<SeasonalGameContentModel, SeasonalGameViewComponent.ViewHolder> {

    /**
     * Derived from the game identifier, so two cards for the same game report the same id.
     */
    override val id: Int get() = state.seasonalGameContentModel.game.identifier.hashCode()
    override val theme: Int? get() = state.seasonalGameContentModel.game.getTheme()

    /**
     * Holds the timer from the latest bind and is assigned only in initCountdown.
     */
    private lateinit var countDown: TextCountDown


    data class State(val seasonalGameContentModel: SeasonalGameContentModel)

    override fun data() = state.seasonalGameContentModel

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    val liveData = MutableLiveData<Boolean>()

    override fun bindViewHolder(viewHolder: ViewHolder) {
        // Observed without a lifecycle owner, so the observer is not tied to any screen lifecycle;
        // it receives the true value set in onFinish.
        liveData.observeForever(viewSeasonalObserver)
        with(state) {
            with(viewHolder.itemView) {
                val color = shrGameColorHelper.getCategoryColor(context, seasonalGameContentModel.game)

                setOnClickListener { navigateToGame() }

                (findViewById<Button>(R.id.cta)).run {
                    background.setTint(color)
                    setOnClickListener { navigateToGame() }
                }

                findViewById<TextView>(R.id.tag).text = seasonalGameContentModel.tag
                findViewById<TextView>(R.id.title).text = seasonalGameContentModel.title
                findViewById<TextView>(R.id.heading).text = seasonalGameContentModel.heading
                val timerTextView = findViewById<TextView>(R.id.subheading).apply {
                    setTextColor(color)
                }

                findViewById<ImageView>(R.id.background_image).apply {
                    setBackgroundColor(color)
                    setImageResource(seasonalGameContentModel.gameImage)
                }


                initCountdown(context, seasonalGameContentModel.countDownDuration, timerTextView)
            }
        }
    }

    private fun initCountdown(context: Context, millisUntilFinished: Long, subHeading: TextView) {
        // Cancels the timer from an earlier bind, so a rebind does not leave two timers writing to
        // the same subheading.
        if (::countDown.isInitialized) countDown.cancel()
        // Both patterns give three colon-separated two-digit fields, which onCountDownTick splits
        // by position.
        countDown = TextCountDown(millisUntilFinished, "%02d:%02d:%02d", "%02d:%02d:%02d")
        countDown.setListener(object : TextCountDown.CountDownListener {

            override fun onCountDownTick(counter: String?, millisUntilFinished: Long) {
                val timeList: List<String?>? = counter?.split(":")
                // A null counter or a missing field falls back to "00". For example, counter
                // "01:05:30" with 90000000 ms left (under 172800000) shows "01h 05m 30s", while
                // the same counter with three days left reads "01d 05h 30m".
                val hours = timeList?.getOrNull(0) ?: "00"
                val minutes = timeList?.getOrNull(1) ?: "00"
                val seconds = timeList?.getOrNull(2) ?: "00"

                // Under two days left: hours, minutes and seconds; otherwise days, hours and minutes
                val time = if (millisUntilFinished < 172800000L) {
                    "${hours}h ${minutes}m ${seconds}s"
                } else {
                    "${hours}d ${minutes}h ${seconds}m"
                }
                subHeading.text = ResUtils.getStringResource(context, R.string.campaign_tutx_carousel_footer, time)
            }

            // Signals completion through liveData before stopping the timer.
            override fun onFinish() {
                liveData.value = true
                cancelCountdown()
            }
        })
        countDown.start()
    }

    /**
     * Requires a prior bindViewHolder, since countDown is lateinit and set only during binding.
     */
    internal fun cancelCountdown() {
        countDown.cancel()
    }

    override val layoutId: Int get() = R.layout.card_seasonal_game

    override fun isUniqueViewHolder(): Boolean = true

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView)
}
