/*
 * Records each user's marketing email choice in a private SharedPreferences file, under a key made
 * of a fixed prefix plus the user's bbUid. subscribe and unsubscribe send an SHREmailConsent
 * analytics event, then store the status and pass the current user to analyticsService.update.
 * needToShowSubscriptionOptInDialog checks only that the user's key exists, so any stored value
 * suppresses the dialog until handleLogout clears the file. The static getSubscriptionStatus reads
 * the same key without needing an instance.
 */
package com.quamelio.peak.app.ui.ftue.actions.subscribe

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.common.android.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject
import net.lorlanor.peakalytics.event.SHREmailConsent

class MarketingEmailsSubscriptionService @Inject constructor(
    private val context: Context,
    private val userService: IUserService,
    private val analyticsService: IAnalyticsService
) {

    companion object {
        private const val MARKETING_EMAILS_PREFERENCES = "marketingEmailSubscription"
        private const val EMAIL_SUBSCRIPTION_STATUS = "emailSubscriptionStatus"
        private const val TAG = "MarketingEmailsSubsService"

        private fun getPreferences(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            return applicationContext.getSharedPreferences(MARKETING_EMAILS_PREFERENCES, Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getSubscriptionStatus(context: Context, bbuid: String): NotificationSubscriptionType? {
            // Key example: bbuid "abc" reads "emailSubscriptionStatusabc"; a missing key and an
            // empty stored value both lead to null below.
            val value = getPreferences(context).getString(EMAIL_SUBSCRIPTION_STATUS + bbuid, "")
            return if (value.isNotNullOrEmpty()) {
                try {
                    // fromString turns any unrecognised non-empty text into SUBSCRIBED rather than
                    // failing.
                    NotificationSubscriptionType.fromString(value)
                        .also {
                            PeakLog.debug(
                                TAG,
                                null,
                                "Get chosen email subscription status - ${it.name} ($bbuid)"
                            )
                        }
                } catch (e: IllegalArgumentException) {
                    PeakLog.error(TAG, null, "Invalid subscription type stored for $bbuid: $value")
                    null
                }
            } else {
                null
            }
        }
    }

    fun showMarketingEmailSubscriptionDialog(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            PopUpDialogHelper.createMarketingEmailsSubscriptionPopUp().apply {
                // Not cancelable, so a back press or an outside tap does not dismiss it.
                isCancelable = false
                show(fragmentManager, "subscribeToEmailsDialog")
            }
        } else {
            PeakLog.error(TAG, null, "FragmentManager is null. Cannot show email subscription dialog.")
        }
    }

    fun subscribe() {
        // Sends SHREmailConsent(1) here and SHREmailConsent(0) in unsubscribe, in both cases
        // before the status is saved.
        analyticsService.sendEvent(SHREmailConsent(1))
        val bbUid = getUserBBUid()
        PeakLog.debug(TAG, null, "Save chosen email subscription status - OPTED_IN ($bbUid)")
        saveChosenEmailSubscriptionStatus(NotificationSubscriptionType.OPTED_IN)
    }

    fun unsubscribe() {
        analyticsService.sendEvent(SHREmailConsent(0))
        val bbUid = getUserBBUid()
        PeakLog.debug(TAG, null, "Save chosen email subscription status - UNSUBSCRIBED ($bbUid)")
        saveChosenEmailSubscriptionStatus(NotificationSubscriptionType.UNSUBSCRIBED)
    }

    private fun saveChosenEmailSubscriptionStatus(subscriptionStatus: NotificationSubscriptionType) {
        val bbUid = getUserBBUid()

        // The status is written, analyticsService.update runs, and then the same key is set to an
        // empty string. The key stays present, so needToShowSubscriptionOptInDialog keeps
        // returning false while getSubscriptionStatus returns null for it. apply() changes the
        // in-memory values at once and writes to disk in the background.
        getPreferences(context).edit()
            .putString(EMAIL_SUBSCRIPTION_STATUS + bbUid, subscriptionStatus.name)
            .apply()

        PeakLog.debug(TAG, null, "Update Analytics service! ${userService.user}")
        analyticsService.update(userService.user)

        getPreferences(context).edit()
            .putString(EMAIL_SUBSCRIPTION_STATUS + bbUid, "")
            .apply()
    }

    fun needToShowSubscriptionOptInDialog(): Boolean {
        val bbUid = getUserBBUid()
        // An empty stored value still counts as present, so this stays false after any save for
        // the same bbUid.
        return !getPreferences(context).contains(EMAIL_SUBSCRIPTION_STATUS + bbUid)
    }

    private fun getUserBBUid(): String {
        val bbUid = userService.user.bbUid
        if (bbUid == null) PeakLog.error(TAG, null, "User bbuid is null, can't properly save subscription status!")
        // Every user without a bbUid shares the bare prefix key.
        return bbUid ?: ""
    }

    fun handleLogout() {
        // Clears the keys of every user in the file, not only those of the current user.
        getPreferences(context).edit().clear().apply()
    }
}
