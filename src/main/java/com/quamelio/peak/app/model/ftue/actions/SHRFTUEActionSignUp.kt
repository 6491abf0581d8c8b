/*
 * Sends the user to registration as an FTUE step and records that this happened, so the step is
 * offered only once per user. startAction writes a flag to the user preferences and canShow reads
 * it back. FtueActionsSequence uses canShow to decide whether the sign-up steps are enabled.
 */
package com.quamelio.peak.app.model.ftue.actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.ftue.engine.FtueActionType
import com.quamelio.peak.app.model.preferences.put
import com.quamelio.peak.app.model.user.service.IUserService
import com.safedk.android.utils.Logger
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource

class SHRFTUEActionSignUp(
    context: Context,
    userService: IUserService,
    testingDispatcher: IABTestingDispatcher
) : SHRFTUEBaseAction(context, userService, testingDispatcher, FtueActionType.SIGN_UP) {

    companion object {
        private const val REGISTRATION_SHOWN_FTUE = "registration_shown_ftue"

        fun canShow(userService: IUserService, context: Context): Boolean {
            // A missing flag reads as false, so a user who was never sent to registration from
            // here can be shown it.
            return !userService.getUserPreferences(context).getBoolean(REGISTRATION_SHOWN_FTUE, false)
        }

        // Logs the call and skips it when there is no intent to start
        @JvmStatic
        fun safedk_Activity_startActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun startAction(activity: Activity) {
        val source = SHRGuestLoginRegistrationSource.SHRGuestLoginSourceFtue
        GuestLoginUtils.saveGuestLoginRegistrationSource(context, source)
        val intent = TopNavigationRouter.getRegistrationIntent(activity, true, source)
        // NEW_TASK with CLEAR_TASK starts registration in a fresh task and clears the existing
        // one; these flags are separate bits, so adding them matches OR.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK)
        safedk_Activity_startActivity(activity, intent)
        track(0)
        // Set after launching, this flag makes canShow false from then on, which disables both
        // sign-up steps in the sequence.
        userService.getUserPreferences(context).put(true to REGISTRATION_SHOWN_FTUE)
    }

    override fun shouldShow(): Boolean = true
}
