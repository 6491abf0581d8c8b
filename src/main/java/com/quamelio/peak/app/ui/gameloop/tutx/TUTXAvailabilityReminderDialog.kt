/*
 * Shows a reminder dialog with two buttons and an hours/minutes/seconds countdown to the start of
 * the next day. The hasSetReminders flag comes from the arguments. It picks the main button's
 * label and is passed back through the host's Listener when that button is clicked. Either button
 * notifies the listener, if there is one, and then dismisses the dialog. The countdown starts in
 * onResume and is cancelled in onPause, so each resume recomputes the remaining time from the
 * current clock; when it finishes, the dialog dismisses itself.
 */
package com.quamelio.peak.app.ui.gameloop.tutx

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.fragment.SHRBaseDialogFragment
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.time.DayUtils
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.ui.components.util.time.TextCountDown

class TUTXAvailabilityReminderDialog : SHRBaseDialogFragment() {

    /**
     * Stays false unless setArguments receives REMINDERS_SET_ARGS_KEY. It must be set before
     * onCreateDialog, which reads it once to choose the button label.
     */
    private var hasSetReminders = false
    /**
     * Set only in onAttach when the host context implements Listener; otherwise it is null and
     * button clicks just dismiss.
     */
    private var listener: Listener? = null

    private var countDown: TextCountDown? = null
    /**
     * Guards initCountdown so a repeated call doesn't start a second countdown; cancelCountdown
     * clears it so the next resume starts a fresh one.
     */
    private var countDownInitialised = false

    /**
     * Assigned in onCreateDialog; the countdown's tick callback writes to them, so the dialog must
     * be created before the first tick.
     */
    private lateinit var hoursTextView: TextView
    private lateinit var minutesTextView: TextView
    private lateinit var secondsTextView: TextView

    interface Listener {
        fun onTUTXReminderMainButtonClick(hasSetReminders: Boolean)
        fun onTUTXReminderUpgradeButtonClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_tutx_reminder, null)
        val builder = AlertDialog.Builder(dialogView.context, R.style.ErrorDialogTheme).apply {
            setView(dialogView)
        }

        val mainButton: Button = dialogView.findViewById(R.id.tutx_reminder_dialog_cta_button)
        val upgradeButton: Button = dialogView.findViewById(R.id.tutx_reminder_dialog_upgrade_button)

        hoursTextView = dialogView.findViewById(R.id.tutx_reminder_dialog_countdown_hours_textview)
        minutesTextView = dialogView.findViewById(R.id.tutx_reminder_dialog_countdown_minutes_textview)
        secondsTextView = dialogView.findViewById(R.id.tutx_reminder_dialog_countdown_seconds_textview)

        val textStringRes = if (hasSetReminders) R.string.campaign_tutx_reminder_cta_okay
        else R.string.campaign_tutx_reminder_cta

        // The label is applied only when the fragment has a context; otherwise the button keeps
        // its layout text.
        context?.let {
            mainButton.text = ResUtils.getStringResource(it, textStringRes)
        }

        mainButton.setOnClickListener {
            listener?.onTUTXReminderMainButtonClick(hasSetReminders)
            dismiss()
        }

        upgradeButton.setOnClickListener {
            listener?.onTUTXReminderUpgradeButtonClick()
            dismiss()
        }

        return builder.create()
    }

    override fun onPause() {
        super.onPause()
        cancelCountdown()
    }

    override fun onResume() {
        super.onResume()

        initCountdown()
    }

    private fun initCountdown() {
        if (!countDownInitialised) {
            // The remaining time is the start timestamp of the day id after today's, minus the
            // current time, recomputed on each start.
            val tomorrowStartTimestamp = DayUtils.startTimestamp(TimeUtils.getTodayId() + 1)
            val millisUntilFinished = tomorrowStartTimestamp - TimeUtils.currentTimeMillis()
            countDown = TextCountDown(millisUntilFinished, "%02d:%02d:%02d", null).apply {
                listener = object : TextCountDown.CountDownListener {
                    override fun onCountDownTick(formattedTimeLeft: String?, millisUntilFinished: Long) {
                        // Splits the formatted string on colons. A tick of "05:07:09" gives 05, 07
                        // and 09; a null string or a missing part shows "00".
                        val timeParts = formattedTimeLeft?.split(":")
                        hoursTextView.text = timeParts?.getOrNull(0) ?: "00"
                        minutesTextView.text = timeParts?.getOrNull(1) ?: "00"
                        secondsTextView.text = timeParts?.getOrNull(2) ?: "00"
                    }

                    override fun onFinish() {
                        cancelCountdown()
                        dismiss()
                    }
                }
            }
            countDown?.start()
            countDownInitialised = true
        }
    }

    private fun cancelCountdown() {
        countDownInitialised = false
        countDown?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    /**
     * The flag changes only when the key is present, so a bundle without it leaves the earlier
     * value.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null && args.containsKey(REMINDERS_SET_ARGS_KEY)) {
            this.hasSetReminders = args.getBoolean(REMINDERS_SET_ARGS_KEY, false)
        }
    }

    companion object {
        const val REMINDERS_SET_ARGS_KEY = "hasSetReminders"
    }
}
