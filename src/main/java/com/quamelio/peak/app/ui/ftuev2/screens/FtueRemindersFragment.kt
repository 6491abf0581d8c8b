/*
 * Drives the first-run reminder setup screen. A dynamic view component draws day switches, a time
 * row and a submit button from remote screen config, and this fragment copies the user's choices
 * into an SHRDailyReminder. onCreateView builds the component and pre-fills it only if the
 * reminder was customised before; onViewCreated then loads dailyReminder, which the later
 * callbacks edit. Submit copies switches and time into the reminder, saves it and checks
 * notification permission; if permission is missing, NotificationPermissionDialog and the runtime
 * request run before navigator.next(). Analytics for the saved reminder are sent from onStop, and
 * only after a submit.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.notification.reminder.SHRDailyReminder
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicReminderViewComponent
import com.quamelio.peak.app.ui.settings.dialog.NotificationPermissionDialog
import com.safedk.android.utils.Logger
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRReminderSource

class FtueRemindersFragment : BaseFtueFragment(), TimePickerDialog.OnTimeSetListener,
    NotificationPermissionDialog.Listener, DynamicFtueScreenInterpreter.ComponentInteractionListener {

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.SET_REMINDER_SCREEN

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    /**
     * Created in onCreateView; other methods reach it through safe calls, so those calls do
     * nothing while it is null.
     */
    private var dynamicViewComponent: DynamicReminderViewComponent? = null
    private var screenDefinition: DynamicScreenDefinition? = null
    private var screenVariantName: String? = null
    /**
     * Set only by the submit action, and it gates the analytics send in onStop, so leaving without
     * submitting logs nothing.
     */
    private var reminderSubmitted: Boolean = false

    /**
     * Assigned in onViewCreated; onTimeSet, onSwitchToggled and the submit action all write to it,
     * so they rely on that having run.
     */
    private lateinit var dailyReminder: SHRDailyReminder
    /**
     * Registered in onAttach because registerForActivityResult must be called before the fragment
     * reaches STARTED.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    companion object {
        @JvmStatic
        fun newInstance(): FtueRemindersFragment {
            return FtueRemindersFragment()
        }

        // Logs the call, then starts the intent from the fragment; a null intent is ignored.
        @JvmStatic
        fun safedk_FtueRemindersFragment_startActivity(
            fragment: FtueRemindersFragment,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/ftuev2/screens/FtueRemindersFragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }

        // Component id of the submit button whose active state follows the day switches.
        private const val REMINDER_CTA_ID = "reminder_cta"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // After a denial on Android 13+ where the system will no longer show a rationale, the user
        // is sent to notification settings instead of moving on; a grant, an older OS, or a denial
        // that can still be re-asked all advance the flow.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    openNotificationSettings()
                    return@registerForActivityResult
                }
            }
            navigator.next()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing config or trainingReminders entry leaves screenDefinition null, which both the
        // component and logPageView accept.
        screenDefinition = dynamicScreenConfigProvider.getScreenConfig()
            ?.ftueScreen?.trainingReminders
        screenVariantName = screenDefinition?.screenVariantName

        val reminder = notificationService.getCurrentDailyReminder()
        val isCustomised = notificationService.isReminderCustomised()

        // For a reminder that was never customised the component gets no switch states and hour
        // -1, which syncTimeToReminder later reads as no time chosen.
        dynamicViewComponent = DynamicReminderViewComponent(
            lifecycle = viewLifecycleOwner.lifecycle,
            dynamicDefinition = screenDefinition,
            listener = this,
            onDismiss = { navigator.next() },
            // Only pre-populate once the reminder has been customised.
            initialSwitchStates = if (isCustomised) buildSwitchStates(reminder) else emptyMap(),
            initialHour = if (isCustomised) reminder.lastSelectedHour else -1,
            initialMinute = if (isCustomised) reminder.lastSelectedMinute else 0
        )
        // The component was assigned just above, so the non-null assertion holds.
        return dynamicViewComponent!!.inflate(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tags reminder changes made here as coming from the first-run flow before any save.
        notificationService.setSource(SHRReminderSource.SHRReminderSourceFTUE)
        // This instance, not the onCreateView copy, is the one edited and saved.
        dailyReminder = notificationService.getCurrentDailyReminder()

        dynamicViewComponent?.onViewCreated()
        // Sets the CTA from whatever switch states the component reports once set up.
        updateReminderCtaState()

        logPageView()
    }

    /**
     * Android 13+ has a runtime POST_NOTIFICATIONS permission; older versions have none, so the
     * app-level notifications-enabled flag is used instead.
     */
    private fun hasNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }
    }

    private fun checkPermissionAndProceed() {
        if (!hasNotificationPermission()) {
            // The dialog reports back through onRequestPermission or onSkipPermission.
            NotificationPermissionDialog.createNotificationPermissionDialog().show(childFragmentManager)
        } else {
            navigator.next()
        }
    }

    /**
     * The final false selects the 12-hour clock; the result arrives in onTimeSet because this
     * fragment is the listener.
     */
    private fun createTimePicker(currentHour: Int, currentMinute: Int) {
        TimePickerDialog(
            activity,
            R.style.PeakDatePickerDialogTheme,
            this,
            currentHour,
            currentMinute,
            false
        ).show()
    }

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        // Writes the time at once and tells the component, keeping the shown time and the reminder
        // aligned; submit writes it again via syncTimeToReminder.
        dailyReminder.setSameTimeEachDay(hour, minute)
        dailyReminder.setLastSelectedTime(hour, minute)
        dynamicViewComponent?.onTimeChanged(hour, minute)
    }

    override fun onStop() {
        super.onStop()
        // Sends only when a submit happened and the reminder counts as set.
        if (reminderSubmitted && dailyReminder.isReminderSet) {
            notificationService.sendDailyRemindersAnalytics(requireContext(), dailyReminder)
        }
    }

    // NotificationPermissionDialog.Listener

    override fun onRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below Android 13 there is nothing to request at runtime, so settings is the only
            // route.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            openNotificationSettings()
        }
    }

    private fun openNotificationSettings() {
        // Android 8+ has a per-app notification settings page keyed by package name; earlier
        // versions fall back to the app details page addressed by a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + requireContext().packageName)
            }
        }
        safedk_FtueRemindersFragment_startActivity(this, intent)
    }

    /**
     * Skipping moves on without permission; the reminder was already saved by submit.
     */
    override fun onSkipPermission() {
        navigator.next()
    }

    // DynamicFtueScreenInterpreter.ComponentInteractionListener

    override fun onSwitchToggled(switchId: String, isOn: Boolean) {
        // Only ids of the form day_N change the reminder, e.g. day_3 sets index 3; any other id
        // gives -1 and is ignored, leaving the CTA untouched.
        val dayIndex = parseDayIndex(switchId)
        if (dayIndex >= 0) {
            dailyReminder.setDayStatus(dayIndex, isOn)
            updateReminderCtaState()
        }
    }

    /** Enables the CTA button only when at least one day is ON. */
    private fun updateReminderCtaState() {
        // Reads the component's states, e.g. {day_0=false, day_4=true} gives true, while an empty
        // or null map gives false.
        val anyDayOn = dynamicViewComponent?.getSwitchStates()
            ?.any { (id, isOn) -> id.startsWith("day_") && isOn } ?: false
        dynamicViewComponent?.setActivateDeactivateButtonActive(REMINDER_CTA_ID, anyDayOn)
    }

    override fun onTimeSelectorTapped(rowId: String, currentHour: Int, currentMinute: Int) {
        createTimePicker(currentHour, currentMinute)
    }

    override fun onComponentAction(actionName: String): Boolean {
        return when {
            // Any action name containing submit matches, e.g. both submit and reminder_submit.
            actionName.contains("submit") -> {
                // Switches and time are copied again before saving, so the saved reminder matches
                // what the component shows right now.
                syncSwitchStatesToReminder()
                syncTimeToReminder()
                notificationService.saveDailyReminder(requireContext(), dailyReminder)
                notificationService.setReminderCustomised()
                reminderSubmitted = true
                // The confirmation toast shows only when permission is already there; otherwise
                // the permission flow follows with no toast.
                if (hasNotificationPermission()) {
                    Toast.makeText(requireContext(), R.string.reminder_set_message, Toast.LENGTH_SHORT).show()
                }
                checkPermissionAndProceed()
                // True tells the component the action was handled; any other action returns false.
                true
            }
            else -> false
        }
    }

    private fun syncSwitchStatesToReminder() {
        dynamicViewComponent?.getSwitchStates()?.forEach { (id, isOn) ->
            val dayIndex = parseDayIndex(id)
            if (dayIndex >= 0) {
                dailyReminder.setDayStatus(dayIndex, isOn)
            }
        }
    }

    private fun syncTimeToReminder() {
        // A null time from the component leaves the reminder unchanged.
        val time = dynamicViewComponent?.getCurrentTime() ?: return
        val (hour, minute) = time
        // Hour -1 is the uncustomised default meaning no time was picked, so the reminder keeps
        // its existing time.
        if (hour >= 0) {
            dailyReminder.setSameTimeEachDay(hour, minute)
            dailyReminder.setLastSelectedTime(hour, minute)
        }
    }

    private fun buildSwitchStates(reminder: SHRDailyReminder): Map<String, Boolean> {
        val states = mutableMapOf<String, Boolean>()
        // Builds ids in the same day_N form parseDayIndex reads, e.g. days [true, false] give
        // day_0=true and day_1=false.
        reminder.days.forEachIndexed { index, isOn -> states["day_$index"] = isOn }
        return states
    }

    private fun parseDayIndex(switchId: String): Int {
        if (!switchId.startsWith("day_")) return -1
        // A non-numeric suffix such as day_x returns -1; the index is not range-checked here.
        return switchId.removePrefix("day_").toIntOrNull() ?: -1
    }

    private fun logPageView(userAction: String? = null) {
        // Values from the screen definition win; the parsed variant name fills gaps, with fixed
        // fallbacks for item name, placement and page type.
        val parsed = ScreenGroupAnalytics.parseScreenVariant(screenDefinition?.screenVariantName)
        firebaseAnalyticsLogger.log(
            PageView(
                itemType = screenDefinition?.resolveItemType() ?: parsed.resolveItemType(),
                itemName = screenDefinition?.analyticsItemName
                    ?: parsed.itemName.ifEmpty { "ftue_screen_trainingReminders" },
                placement = screenDefinition?.analyticsPlacement ?: "ftue",
                userAction = userAction,
                itemVariantName = screenDefinition?.analyticsItemVariantName ?: parsed.itemVariantName,
                pageType = screenDefinition?.resolvePageType() ?: "mandatory",
            )
        )
    }

}
