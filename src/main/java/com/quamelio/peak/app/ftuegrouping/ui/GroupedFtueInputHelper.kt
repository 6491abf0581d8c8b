/*
 * Handles input from the age and reminder screens of the grouped FTUE flow and moves the flow on
 * by firing named actions on the flow controller. For age, the caller sets selectedAge and then
 * submits it. The age is checked against the rules, and the result is either a blocking popup, a
 * consent popup or an advance. For reminders, the day switches read from the screen interpreter
 * enable the CTA. Submitting then either advances the flow or shows the notification permission
 * dialog. subscribeToUserDetailsUpdates ties an observer to the activity's lifecycle, and
 * unsubscribeFromUpdates releases it.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupFlowController
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.UserDetailsUpdateResult
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.DynamicFtueScreenInterpreter
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.settings.dialog.NotificationPermissionDialog

class GroupedFtueInputHelper(
    private val activity: FragmentActivity,
    private val flowController: ScreenGroupFlowController,
    private val userDetailsHolder: UserDetailsHolder,
    private val screenGroupAnalytics: ScreenGroupAnalytics,
    private val interpreterProvider: () -> DynamicFtueScreenInterpreter?
) {

    // Age submission
    var selectedAge: Int = -1

    /**
     * Only failures surface to the user, as a popup. A success result is ignored because the flow
     * advances through the submit handlers, not through this observer.
     */
    fun subscribeToUserDetailsUpdates() {
        userDetailsHolder.submitChangesResult.observe(activity) { result ->
            when (result!!) {
                UserDetailsUpdateResult.Success -> {
                    // Nothing to do on success
                }
                UserDetailsUpdateResult.Failure -> {
                    PopUpDialogHelper.createUpdateUserDetailsProblemPopUp()
                        .show(activity.supportFragmentManager, "updateUserDetailsProblem")
                }
            }
        }
    }

    fun unsubscribeFromUpdates() {
        userDetailsHolder.unsubscribeFromUpdates(activity)
    }

    // ========== Age Handlers ==========

    fun handleAgeSubmit() {
        // A negative value, such as the initial -1, means no age is selected yet, so submitting
        // does nothing.
        if (selectedAge < 0) return

        // The requirement check runs before the consent check, so an age that fails the
        // requirements never reaches the consent popup.
        if (!UserDetailsUtils.doesAgeMeetRequirements(selectedAge)) {
            PopUpDialogHelper.createNotMeetAgeRequirementsPopUp()
                .show(activity.supportFragmentManager, "doNotMeetAgeRequirements")
            return
        }

        // On the consent path this method returns without advancing. The flow moves on only when
        // advanceAfterAgeSubmit is called.
        if (UserDetailsUtils.doesAgeRequiresConsent(selectedAge)) {
            PopUpDialogHelper.createAgeConsentPopup()
                .show(activity.supportFragmentManager, "ageConsentDialogTag")
        } else {
            advanceAfterAgeSubmit()
        }
    }

    fun advanceAfterAgeSubmit() {
        // The same key looks up the dynamic action and fires it, so the two strings must match.
        val action = flowController.currentDynamicAction("submit_age")
        flowController.onAction("submit_age", action)
    }

    // ========== Reminder Handlers ==========

    fun updateReminderCtaState() {
        // With no interpreter available, the CTA state is left unchanged.
        val interpreter = interpreterProvider() ?: return
        val hasAnyReminder = interpreter.getSwitchStates().let {
            // Only switches whose key starts with "day_" count. For example, {"day_mon": true,
            // "sound": true} gives true, while {"day_mon": false, "sound": true} gives false.
            it.isNotEmpty() && it.any { (key, active) -> key.startsWith(DAY_SWITCH_PREFIX) && active }
        }
        interpreter.setActivateDeactivateButtonActive(REMINDER_CTA_ID, hasAnyReminder)
    }

    fun handleReminderSubmit() {
        // The toast appears only when permission is already granted. In that case the check below
        // advances the flow.
        if (hasNotificationPermission()) {
            Toast.makeText(activity, R.string.reminder_set_message, Toast.LENGTH_SHORT).show()
        }
        checkNotificationPermissionAndProceed()
    }

    fun checkNotificationPermissionAndProceed() {
        // Without permission, the analytics event is logged before the dialog and the flow does
        // not advance here.
        if (!hasNotificationPermission()) {
            screenGroupAnalytics.nativeScreenShown(
                ITEM_NAME_ENABLE_NOTIFICATIONS,
                VARIANT_ENABLE_NOTIFICATIONS,
                "reminder",
                STEP_NAME_ENABLE_NOTIFICATIONS,
                itemType = ITEM_TYPE_POP_UP
            )
            val dialog = NotificationPermissionDialog.createNotificationPermissionDialog()
            dialog.show(activity.supportFragmentManager)
        } else {
            advanceAfterReminderSubmit()
        }
    }

    fun advanceAfterReminderSubmit() {
        val action = flowController.currentDynamicAction("submit_reminders")
        flowController.onAction("submit_reminders", action)
    }

    fun hasNotificationPermission(): Boolean {
        // On API 33 and above, the runtime POST_NOTIFICATIONS grant decides. Below that, the
        // app-level notifications toggle decides.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                activity, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(activity).areNotificationsEnabled()
        }
    }

    fun openNotificationSettings() {
        // On API 26 and above, this opens the app's own notification settings page. Older versions
        // fall back to the app details page, addressed by a package URI.
        val intent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:${activity.packageName}")
            }
        }
        activity.startActivity(intent)
    }

    companion object {
        private const val REMINDER_CTA_ID = "reminder_cta"
        /**
         * Prefix that marks a switch key as a reminder day in updateReminderCtaState.
         */
        private const val DAY_SWITCH_PREFIX = "day_"

        /**
         * Values sent with the nativeScreenShown event when the notification permission popup is
         * shown.
         */
        private const val ITEM_NAME_ENABLE_NOTIFICATIONS = "ftue_popUp_enableNotifications"
        private const val VARIANT_ENABLE_NOTIFICATIONS = "enableNotifications_v1"
        private const val STEP_NAME_ENABLE_NOTIFICATIONS = "enableNotifications"
        private const val ITEM_TYPE_POP_UP = "pop_up"
    }
}
