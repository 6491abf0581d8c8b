/*
 * Shows a seasonal countdown as three number fields, each with a unit label. On bind it reads the
 * time left from the provider, sets the labels, then starts a TextCountDown. Each tick rewrites
 * both the numbers and the labels. When the countdown finishes, or when the adapter recycles the
 * holder, cancelCountdown stops it. The labels switch from days, hours and minutes to hours,
 * minutes and seconds once less than two days remain.
 */
package com.quamelio.peak.app.ui.gameloop.pregame.module.adapter.viewholder

import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.databinding.SHRBaseViewHolder
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.util.time.TextCountDown

class PregameSeasonalCountdownViewHolder(
    binding: ViewDataBinding,
    val seasonalGameVariableProvider: SeasonalGameVariableProvider
) : SHRBaseViewHolder<SHRBasePregameModule>(binding) {

    /**
     * The labels are kept as fields because updateLabels reads them on every tick, after bind has
     * set them.
     */
    private lateinit var firstLabelTextView: TextView
    private lateinit var secondLabelTextView: TextView
    private lateinit var thirdLabelTextView: TextView

    /**
     * Set on each bind of a countdown module. Until then it is unset, and reading this lateinit
     * field in cancelCountdown would throw.
     */
    private lateinit var countDown: TextCountDown
    private var isLessThanTwoDays = false

    /**
     * Every bind builds and starts a new TextCountDown, which is why the adapter cancels it when
     * the holder is recycled.
     */
    override fun bind(item: SHRBasePregameModule) {
        super.bind(item)

        (item as? PregameSeasonalCountdownModule)?.let {
            firstLabelTextView =
                itemView.findViewById(R.id.pregame_seasonal_countdown_first_label_textview) as TextView
            secondLabelTextView =
                itemView.findViewById(R.id.pregame_seasonal_countdown_second_label_textview) as TextView
            thirdLabelTextView =
                itemView.findViewById(R.id.pregame_seasonal_countdown_third_label_textview) as TextView

            val firstTextView = itemView.findViewById(R.id.pregame_seasonal_countdown_first_textview) as TextView
            val secondTextView = itemView.findViewById(R.id.pregame_seasonal_countdown_second_textview) as TextView
            val thirdTextView = itemView.findViewById(R.id.pregame_seasonal_countdown_third_textview) as TextView

            // The labels are set from this value first, so they match the time left before any
            // tick arrives.
            val timeLeft = seasonalGameVariableProvider.getTimeLeft()

            updateLabels(timeLeft)

            countDown = TextCountDown(timeLeft, "%02d:%02d:%02d", "%02d:%02d:%02d")
            countDown.listener = object : TextCountDown.CountDownListener {
                override fun onCountDownTick(formattedTimeLeft: String?, millisUntilFinished: Long) {
                    updateLabels(millisUntilFinished)
                    // The formatted text is split on colons into the three fields, and a missing
                    // part or null text shows "00". For example, "05:07:09" gives 05, 07 and 09.
                    formattedTimeLeft?.split(":").run {
                        firstTextView.text = this?.getOrNull(0) ?: "00"
                        secondTextView.text = this?.getOrNull(1) ?: "00"
                        thirdTextView.text = this?.getOrNull(2) ?: "00"
                    }
                }

                override fun onFinish() {
                    cancelCountdown()
                }

            }
            countDown.start()
        }
    }

    fun cancelCountdown() {
        countDown.cancel()
    }

    private fun updateLabels(millisUntilFinished: Long) {
        val context = firstLabelTextView.context

        // At two days or more, or with the flag set, the labels are days, hours and minutes. At
        // 100,000,000 ms, which is below the 172,800,000 ms limit, they become hours, minutes and
        // seconds.
        if (isLessThanTwoDays || !(millisUntilFinished < TWO_DAYS_IN_MS)) {
            firstLabelTextView.text = ResUtils.getStringResource(context, R.string.billing_promotion_countdown_days)
            secondLabelTextView.text = ResUtils.getStringResource(context, R.string.billing_promotion_countdown_hours)
            thirdLabelTextView.text = ResUtils.getStringResource(context, R.string.billing_promotion_countdown_minutes)
        } else {
            firstLabelTextView.text = ResUtils.getStringResource(context, R.string.billing_promotion_countdown_hours)
            secondLabelTextView.text = ResUtils.getStringResource(context, R.string.billing_promotion_countdown_minutes)
            thirdLabelTextView.text = ResUtils.getStringResource(context, R.string.billing_promotion_countdown_seconds)
        }
    }

    companion object {
        /**
         * Two days in milliseconds: 2 × 24 × 3600 × 1000.
         */
        private const val TWO_DAYS_IN_MS = 172800000L
    }
}
