/*
 * Runs a reminder screen whose layout comes from a dynamic screen config and whose data is the
 * daily reminder held by notificationService. onCreateView builds the
 * DynamicReminderViewComponent, seeded with saved day switches and time only if the reminder was
 * customised before. onViewCreated must run before any callback, because it creates `permission`
 * and loads `dailyReminder`. Switch toggles, time picks and the submit action all write into that
 * one `dailyReminder`, which submit then saves before asking for notification permission and
 * finishing the activity. onStop reads `reminderSubmitted` to decide whether to send reminder
 * analytics.
 */
package com.quamelio.peak.app.ui.ftue.fragment

import android.Manifest
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.notification.reminder.SHRDailyReminder
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicReminderViewComponent
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.settings.dialog.NotificationPermissionDialog
import com.quamelio.peak.app.util.support.PermissionUtils
import javax.inject.Inject

class SHRRemindersFragment : SHRBaseFragment(), TimePickerDialog.OnTimeSetListener,
    NotificationPermissionDialog.Listener, DynamicFtueScreenInterpreter.ComponentInteractionListener {

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    @Inject
    @JvmField
    var notificationService: INotificationService? = null

    private var dailyReminder: SHRDailyReminder? = null
    private var reminderSubmitted: Boolean = false
    private lateinit var permission: PermissionUtils
    private var dynamicViewComponent: DynamicReminderViewComponent? = null
    private var screenDefinition: DynamicScreenDefinition? = null
    private var screenVariantName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // May be null when the config has no such screen; the component then gets null and
        // logPageView falls back to fixed names.
        screenDefinition = dynamicScreenConfigProvider.getScreenConfig()
            ?.postFTUEScreen
            ?.trainingReminders
        screenVariantName = screenDefinition?.screenVariantName
        // The default reminder only seeds the view; the reminder that is edited and saved is
        // fetched again in onViewCreated.
        val currentDailyReminder = notificationService?.getCurrentDailyReminder() ?: SHRDailyReminder()
        val isReminderCustomised = notificationService?.isReminderCustomised() == true

        // When not customised, the view starts with no switch states and hour -1, which
        // syncTimeToReminder treats as no time chosen.
        dynamicViewComponent = DynamicReminderViewComponent(
            viewLifecycleOwner.lifecycle,
            screenDefinition,
            this,
            {
                // Closing from the component ends the hosting activity without saving.
                activity?.finish()
            },
            if (isReminderCustomised) buildSwitchStates(currentDailyReminder) else emptyMap(),
            if (isReminderCustomised) currentDailyReminder.lastSelectedHour else -1,
            if (isReminderCustomised) currentDailyReminder.lastSelectedMinute else 0
        )

        // The component was assigned just above, so the non-null assertion holds.
        return dynamicViewComponent!!.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here, so checkPermission and every permission callback depend on the view having
        // been created.
        permission = PermissionUtils(requireActivity(), this)
        dailyReminder = notificationService?.getCurrentDailyReminder()

        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // Hides the activity's toolbar; nothing in this class shows it again.
        activity?.findViewById<View>(R.id.toolbar)?.visibility = View.GONE

        // Pads the top by the status bar height so content sits below it, and returns the insets
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(0, bars.top, 0, 0)
            insets
        }

        dynamicViewComponent?.onViewCreated()

        // With an empty seed map the CTA starts inactive until a day switch is turned on.
        updateReminderCtaState()
        logPageView()
        checkPermission()
    }

    override fun onStop() {
        super.onStop()
        // Sends analytics only if submit ran while this instance existed and the saved reminder
        // reports itself as set.
        if (dailyReminder != null && reminderSubmitted && dailyReminder!!.isReminderSet) {
            notificationService?.sendDailyRemindersAnalytics(requireContext(), dailyReminder!!)
        }
    }

    private fun checkPermission() {
        // Prompts on entry when notifications are not allowed; the dialog answers through
        // onRequestPermission or onSkipPermission.
        if (!permission.checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            val dialog = NotificationPermissionDialog.createNotificationPermissionDialog()
            dialog.show(childFragmentManager)
        }
    }

    companion object {
        private const val REMINDER_CTA_ID = "reminder_cta"

        fun newInstance(): SHRRemindersFragment = SHRRemindersFragment()
    }

    override fun onRequestPermission() {
        permission.requestPermission()
    }

    override fun onSkipPermission() {
        // Skipping the prompt closes the screen, and nothing is saved.
        activity?.finish()
    }

    private fun createTimePicker(hour: Int, minute: Int) {
        // Opens a 12-hour picker (the last argument is false); the chosen time returns through
        // onTimeSet.
        val timePickerDialog = TimePickerDialog(
            requireActivity(),
            R.style.PeakDatePickerDialogTheme,
            this,
            hour,
            minute,
            false
        )
        timePickerDialog.show()
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Updates the reminder now, and tells the component so that getCurrentTime gives the same
        // time at submit.
        dailyReminder?.apply {
            setSameTimeEachDay(hourOfDay, minute)
            setLastSelectedTime(hourOfDay, minute)
        }
        dynamicViewComponent?.onTimeChanged(hourOfDay, minute)
    }

    override fun onSwitchToggled(switchId: String, isOn: Boolean) {
        // For example, "day_3" gives index 3; any id without that prefix gives -1 and is ignored.
        val dayIndex = parseDayIndex(switchId)
        if (dayIndex >= 0) {
            dailyReminder?.setDayStatus(dayIndex, isOn)
            updateReminderCtaState()
        }
    }

    private fun updateReminderCtaState() {
        val switchStates = dynamicViewComponent?.getSwitchStates()
        // Only switches whose ids start with "day_" count; for example, {day_0=false, day_4=true}
        // makes the CTA active.
        val anyDayChecked = switchStates?.any { (id, active) ->
            id.startsWith("day_") && active
        } ?: false
        dynamicViewComponent?.setActivateDeactivateButtonActive(REMINDER_CTA_ID, anyDayChecked)
    }

    override fun onTimeSelectorTapped(rowId: String, currentHour: Int, currentMinute: Int) {
        createTimePicker(currentHour, currentMinute)
    }

    override fun onComponentAction(actionName: String): Boolean {
        // Any action name containing "submit" counts. Returning true marks the action handled;
        // other actions return false.
        if (actionName.contains("submit")) {
            // If no reminder was loaded, nothing is saved, but the reminder is still marked
            // customised and submitted.
            dailyReminder?.let { reminder ->
                syncSwitchStatesToReminder(reminder)
                syncTimeToReminder(reminder)
                notificationService?.saveDailyReminder(requireContext(), reminder)
            }
            notificationService?.setReminderCustomised()
            reminderSubmitted = true
            checkPermissionAndFinish()
            return true
        }
        return false
    }

    private fun checkPermissionAndFinish() {
        // Without permission, onAllGranted is set to show the toast and finish once access is
        // granted, and the dialog starts that request.
        if (!permission.checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            permission.onAllGranted = {
                Toast.makeText(requireContext(), R.string.reminder_set_message, Toast.LENGTH_SHORT)
                    .show()
                activity?.finish()
            }
            val dialog = NotificationPermissionDialog.createNotificationPermissionDialog()
            dialog.show(childFragmentManager)
        } else {
            Toast.makeText(requireContext(), R.string.reminder_set_message, Toast.LENGTH_SHORT)
                .show()
            activity?.finish()
        }
    }

    private fun syncSwitchStatesToReminder(reminder: SHRDailyReminder) {
        // The component's switch map overwrites the reminder's day statuses; ids that do not parse
        // to an index are skipped.
        val switchStates = dynamicViewComponent?.getSwitchStates() ?: return
        for ((id, active) in switchStates) {
            val dayIndex = parseDayIndex(id)
            if (dayIndex >= 0) reminder.setDayStatus(dayIndex, active)
        }
    }

    private fun syncTimeToReminder(reminder: SHRDailyReminder) {
        val time = dynamicViewComponent?.getCurrentTime() ?: return
        // A negative hour means no time was picked, so the reminder keeps its existing time.
        if (time.first >= 0) {
            reminder.setSameTimeEachDay(time.first, time.second)
            reminder.setLastSelectedTime(time.first, time.second)
        }
    }

    private fun buildSwitchStates(reminder: SHRDailyReminder): Map<String, Boolean> {
        val states = mutableMapOf<String, Boolean>()
        // Keys are "day_" plus the position in `days`, the same form parseDayIndex reads back.
        reminder.days.forEachIndexed { index, active ->
            states["day_$index"] = active
        }
        return states
    }

    private fun parseDayIndex(switchId: String): Int {
        if (!switchId.startsWith("day_")) return -1
        // A suffix that is not a number, such as "day_x" or an empty "day_", gives -1.
        return switchId.removePrefix("day_").toIntOrNull() ?: -1
    }

    private fun logPageView(userAction: String? = null) {
        // Falls back to fixed item and placement names when no screen definition was loaded; the
        // only call passes no user action.
        firebaseAnalyticsLogger.log(
            PageView(
                screenDefinition?.resolveItemType() ?: "screen",
                screenDefinition?.analyticsItemName ?: "postftue_screen_trainingReminders",
                screenDefinition?.analyticsPlacement ?: "post_ftue",
                userAction,
                screenVariantName,
                screenDefinition?.resolvePageType()
            )
        )
    }
}
