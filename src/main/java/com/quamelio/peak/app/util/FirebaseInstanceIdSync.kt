/*
 * Sends the user's initial details through the FTUE controller at most once per pairing of user
 * bbUid and Firebase app instance id. Checks run in order: context, bbUid, instance id, comparison
 * with the stored last-sent id, then controller, and each failed check logs and returns. The send
 * runs in a coroutine on the given scope, and only its success callback stores the new id, so a
 * failed send is retried on the next call.
 */
package com.quamelio.peak.app.util

import android.content.Context
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.log.PeakLog
import hotchemi.android.rate.PreferenceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object FirebaseInstanceIdSync {
    fun sendIfNeeded(
        context: Context?,
        tag: String,
        userService: IUserService?,
        ftueController: SHRFTUEController?,
        scope: CoroutineScope
    ) {

        if (context == null) {
            PeakLog.error(tag, message = "Context is null — skipping Firebase Instance ID sync")
            return
        }

        val user = userService?.user
        val bbUid = user?.bbUid
        if (bbUid == null) {
            PeakLog.error(tag, message = "UserService or User is null — skipping Firebase Instance ID sync")
            return
        }

        val currentFirebaseId: String? = SHRFirebaseApp.firebaseAppInstanceId
        if (currentFirebaseId == null) {
            PeakLog.error(tag, message = "Firebase Instance ID is null — skipping sync")
            return
        }

        // The stored key joins both ids, e.g. bbUid 42 and instance id abc give "42_abc", so a new
        // user or a new instance each trigger a send.
        val fullId = "${bbUid}_$currentFirebaseId"
        val lastSentId = PreferenceHelper.getLastSentFirebaseInstanceId(context) ?: ""
        val shouldSend = !lastSentId.equals(fullId, ignoreCase = true)

        PeakLog.debug(
            tag,
            message = "FirebaseInstanceId already sent: ${!shouldSend}\nLast: $lastSentId\nCurrent: $fullId"
        )

        if (!shouldSend) return

        if (ftueController == null) {
            PeakLog.error(tag, message = "ftueController not initialized — cannot send user details")
            return
        }

        scope.launch {
            ftueController.ftueSendInitialUserDetails(
                context,
                tag,
                {
                    PreferenceHelper.setLastSentFirebaseInstanceId(context, fullId)
                    PeakLog.debug(tag, message = "Firebase Instance ID sent successfully")
                },
                {
                    PeakLog.error(tag, message = "Failed to send Firebase Instance ID")
                }
            )
        }
    }
}
