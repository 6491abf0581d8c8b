/*
 * Developer screen for changing the day, hour and minute offset fields on the injected TimeUtils
 * and watching the free-trial countdown that results. onCreate loads the layout, points every
 * bound button at one onClick dispatcher, and starts a handler loop. The loop calls
 * GetFreeTrialTimeLeftUseCase once a second and writes the result into the text fields through
 * updateBindTimer. Each offset button also refreshes the display at once instead of waiting for
 * the next tick, while other buttons rewrite the user's creation date or new-workout flag through
 * userService. onDestroy clears the handler queue, which ends the loop.
 */
package com.quamelio.peak.app.ui.devconsole

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import butterknife.BindView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.user.model.FreeTrialTime
import com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils

import javax.inject.Inject

import org.joda.time.LocalDateTime

/**
 * The activity is its own click listener, so setupActions registers this one instance on every
 * button and onClick tells them apart by view id.
 */
class DevFakeDateUtilsActivity : SHRDevBaseActivity(), View.OnClickListener {

    companion object {

        /**
         * @param context the context
         * @return an intent that opens the developer console for fake date utils
         */
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, DevFakeDateUtilsActivity::class.java)

            return intent
        }

        // Pads single-digit values with a leading zero
        private fun Int.toTimeString(): String {
            val number = this.toString()
            // For 7 the string "7" has length 1 and becomes "07"; for -3 the string "-3" already
            // has length 2 and is returned unchanged, so negative values are never padded.
            return if (number.length < 2) "0$number" else number
        }
    }

    /**
     * Injected fields are nullable, so offset changes are skipped when timeUtils is null, but the
     * !! calls on this use case throw if it was never injected.
     */
    @JvmField
    @Inject
    internal var getFreeTrialTimeLeft: GetFreeTrialTimeLeftUseCase? = null
    @JvmField
    @Inject
    var timeUtils: TimeUtils? = null

    /**
     * updateBindTimer null-checks every display field, so a view that is not bound is just left
     * out of the update.
     */
    @JvmField
    @BindView(R.id.card_days_value)
    var textDays: TextView? = null
    @JvmField
    @BindView(R.id.card_hours_value)
    var textHours: TextView? = null
    @JvmField
    @BindView(R.id.card_minutes_value)
    var textMinutes: TextView? = null
    @JvmField
    @BindView(R.id.card_seconds_value)
    var textSecconds: TextView? = null
    @JvmField
    @BindView(R.id.card_dayid_value)
    var textDayId: TextView? = null

    @JvmField
    @BindView(R.id.dev_button_D0)
    var buttonD0: Button? = null
    @JvmField
    @BindView(R.id.dev_button_Add_Day)
    var buttonAddDay: Button? = null
    @JvmField
    @BindView(R.id.dev_button_Subtract_Day)
    var buttonSubtractDay: Button? = null
    @JvmField
    @BindView(R.id.dev_button_Add_Hour)
    var buttonAddHour: Button? = null
    @JvmField
    @BindView(R.id.dev_button_Subtract_Hour)
    var buttonSubtractHour: Button? = null
    @JvmField
    @BindView(R.id.dev_button_Add_Minute)
    var buttonAddMinute: Button? = null
    @JvmField
    @BindView(R.id.dev_button_Subtract_Minute)
    var buttonSubtractMinute: Button? = null
    @JvmField
    @BindView(R.id.dev_button_reset_time_forward)
    var buttonResetTimeForward: Button? = null
    @JvmField
    @BindView(R.id.dev_button_set_it_user_new)
    var buttonSetItUserNew: Button? = null

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so the
     * countdown runnable runs on that thread and can update views.
     */
    private val countDownHandler = Handler()


    // ---------------------------------------------------
    // region ## Activity Lifecycle ##
    // ---------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dev_fake_date_utils_activity)
        setupToolbar()
        setupActions()
        // The countdown starts last, after the layout and listeners are in place, so the first
        // tick finds the text views ready.
        initCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all pending callbacks stops the self-reposting runnable; otherwise it would
        // keep posting and keep a reference to the destroyed activity.
        stopCountDown()
    }

    // endregion
    // ---------------------------------------------------

    // ---------------------------------------------------
    // region ## Setup ##
    // ---------------------------------------------------

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.dev_toolbar)?.let { toolbar ->
            val titleColor = ContextCompat.getColor(this, R.color.peak_blue_default)
            val title = resources.getString(R.string.developer_console_fake_date_utils)

            ActionBarUtils.setRegularTextActionBar(this, toolbar, title, titleColor)
            ActionBarUtils.setStandardElevation(this, toolbar)
        }
    }

    private fun setupActions() {
        buttonD0?.setOnClickListener(this)

        buttonAddDay?.setOnClickListener(this)
        buttonSubtractDay?.setOnClickListener(this)

        buttonAddHour?.setOnClickListener(this)
        buttonSubtractHour?.setOnClickListener(this)

        buttonAddMinute?.setOnClickListener(this)
        buttonSubtractMinute?.setOnClickListener(this)

        buttonResetTimeForward?.setOnClickListener(this)
        buttonSetItUserNew?.setOnClickListener(this)
    }

    // endregion
    // ---------------------------------------------------

    // ---------------------------------------------------
    // region ## Actions ##
    // ---------------------------------------------------

    override fun onClick(v: View) {
        val id = v.id

        // If a button is null, its ?.id is null and never equals the clicked Int id, so that
        // branch cannot match.
        if (id == buttonD0?.id) {
            clickD0()
        } else if (id == buttonAddDay?.id) {
            timeUtils?.let {
                it.daysForwarded += 1
                updateBindTimer(getFreeTrialTimeLeft!!.invoke())
            }
        } else if (id == buttonSubtractDay?.id) {
            timeUtils?.let {
                it.daysForwarded -= 1
                updateBindTimer(getFreeTrialTimeLeft!!.invoke())
            }
        } else if (id == buttonAddHour?.id) {
            timeUtils?.let {
                it.hoursForwarded += 1
                updateBindTimer(getFreeTrialTimeLeft!!.invoke())
            }
        } else if (id == buttonSubtractHour?.id) {
            timeUtils?.let {
                it.hoursForwarded -= 1
                updateBindTimer(getFreeTrialTimeLeft!!.invoke())
            }
        } else if (id == buttonAddMinute?.id) {
            timeUtils?.let {
                it.minutesForwarded += 1
                updateBindTimer(getFreeTrialTimeLeft!!.invoke())
            }
        } else if (id == buttonSubtractMinute?.id) {
            timeUtils?.let {
                it.minutesForwarded -= 1
                updateBindTimer(getFreeTrialTimeLeft!!.invoke())
            }
        } else if (id == buttonResetTimeForward?.id) {
            clickResetTimeForward()
        } else if (id == buttonSetItUserNew?.id) {
            clickMakeCurrentUserNew()
        }
    }

    /**
     * Sets the creation date minusDays days before now and clears only the day offset; hour and
     * minute offsets are kept.
     */
    private fun resetCreatedDate(minusDays: Int) {
        userService.user.created = LocalDateTime.now().minusDays(minusDays).toDate()
        timeUtils?.daysForwarded = 0
    }

    private fun clickD0() {
        // Passing 0 makes the creation date the current moment.
        resetCreatedDate(0)
        PeakLog.debug("UserProfileActivity", null, "Click D0")
        Toast.makeText(this, "set D0", Toast.LENGTH_SHORT).show()
    }

    private fun clickMakeCurrentUserNew() {
        IsUserNewWorkoutUseCase.forceSetFlag(baseContext, userService, true)
    }

    /**
     * All three offsets go back to zero without an immediate refresh, so the change appears on the
     * next one-second tick.
     */
    private fun clickResetTimeForward() {
        timeUtils?.let {
            it.daysForwarded = 0
            it.hoursForwarded = 0
            it.minutesForwarded = 0
        }
    }

    private fun initCountDown() {
        // The loop starts only when the use case was injected; otherwise no runnable is ever
        // posted.
        getFreeTrialTimeLeft?.run {
            countDownHandler.post(object : Runnable {
                override fun run() {
                    updateBindTimer(getFreeTrialTimeLeft!!.invoke())
                    // After each update the runnable reposts itself 1000 ms later, so updates are
                    // spaced one second apart plus the time the update itself takes.
                    countDownHandler.postDelayed(this, 1000)
                }
            })
        }
    }

    private fun stopCountDown() {
        countDownHandler.removeCallbacksAndMessages(null)
    }

    fun updateBindTimer(it: FreeTrialTime) {
        textDays?.apply {
            text = it.days.toTimeString()
        }

        textHours?.apply {
            text = it.hours.toTimeString()
        }

        textMinutes?.apply {
            text = it.minutes.toTimeString()
        }

        textSecconds?.apply {
            text = it.seconds.toTimeString()
        }

        textDayId?.apply {
            // The day id comes from the user's record, not from the FreeTrialTime passed in, so it
            // changes only when the user's data changes.
            text = userService.user.nbDaysSinceCreation.toString()
        }

    }

    // endregion
    // ---------------------------------------------------


    data class DisplayTime(
            val days: Int,
            val hours: Int = 0,
            val minutes: Int = 0,
            val seconds: Int = 0
    ) {
        fun isTimeOver(): Boolean {
            // True only when all four parts are zero or less; DisplayTime(0, 0, 0, 1) gives false,
            // and so does DisplayTime(-1, 2) because hours is positive.
            return days <= 0 && hours <= 0 && minutes <= 0 && seconds <= 0
        }
    }
}
