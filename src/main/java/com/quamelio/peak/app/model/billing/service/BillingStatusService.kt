/*
 * Stores, per user, whether the billing backend reports the account as in a billing retry period,
 * and answers that question for the UI. Flags live in private shared preferences under keys built
 * from the user's bbuid. In dev mode, a single global flag can also force the retry state on.
 * handleLogout wipes every stored flag.
 */
package com.quamelio.peak.app.model.billing.service

import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.FragmentManager

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.model.billing.purchase.datatype.SHRUserBillingStatus
import com.quamelio.peak.app.ui.settings.profile.dialog.SHRAccountHoldDialog
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.billing.repository.datasource.local.BillingStatusDataSource

import javax.inject.Inject
import javax.inject.Singleton

import toothpick.ProvidesSingletonInScope

@Singleton
@ProvidesSingletonInScope
class BillingStatusService @Inject constructor(
        private val context: Context) : BillingStatusDataSource {

    companion object {
        private const val TAG = "BillingStatusService"

        const val ACCOUNT_STATUS_PREFERENCES = "BillingAccountStatus"
        const val ACCOUNT_HOLD_STATUS_KEY = "isInBillingRetry"
    }

    /**
     * Opened on first access rather than at construction.
     */
    private val accountStatusPreferences by lazy { context.getSharedPreferences(ACCOUNT_STATUS_PREFERENCES, Context.MODE_PRIVATE) }
    /**
     * Each read calls edit() again and returns a fresh editor, so a change must be chained and
     * applied on the same access.
     */
    private val accountStatusPreferencesEditor: SharedPreferences.Editor
        get() = accountStatusPreferences.edit()

    override fun storeUserBillingRetryStatus(userModuleBillingResponse: UserModuleBillingResponse) {
        val userBillingStatus = buildUserStatus(userModuleBillingResponse.bbuid, userModuleBillingResponse.is_in_billing_retry)
        // The flag is read back from the built status object and written asynchronously with
        // apply().
        accountStatusPreferences.edit().putBoolean(getAccountHoldStatusKey(userModuleBillingResponse.bbuid), userBillingStatus.isInBillingRetryPeriod).apply()
    }

    /**
     * Writes the global override flag only when dev mode is enabled; otherwise the call does
     * nothing.
     */
    fun storeUserBillingRetryStatus(accountHold: Boolean) {
        if (DevMode.isEnabled(context)) {
            accountStatusPreferencesEditor.putBoolean(ACCOUNT_HOLD_STATUS_KEY, accountHold).apply()
        }
    }

    private fun buildUserStatus(bbuid: String, isAccountOnHold: Boolean) =
            SHRUserBillingStatus(bbuid).apply {
                isInBillingRetryPeriod = isAccountOnHold
            }

    /**
     * True if the per-user flag is set, or if dev mode is on and the global flag exists and is
     * true. Because && binds tighter than ||, the dev-mode check guards only the override.
     */
    @Synchronized
    fun isUserInRetryPeriod(bbuid: String) =
            accountStatusPreferences.getBoolean(getAccountHoldStatusKey(bbuid), false) ||
                    DevMode.isEnabled(context) && accountStatusPreferences.contains(ACCOUNT_HOLD_STATUS_KEY)
                    && accountStatusPreferences.getBoolean(ACCOUNT_HOLD_STATUS_KEY, false)

    fun showWarningDialog(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().also {
            SHRAccountHoldDialog.create().show(it, "accountHoldDialog")
        }
    }

    fun handleLogout() {
        PeakLog.debug(tag = TAG, message = "peak_logout")
        // commit() clears synchronously and reports success, so a failure can be logged here.
        val succeeded = accountStatusPreferencesEditor.clear().commit()
        if (!succeeded) {
            PeakLog.warning(TAG, RuntimeException("Could not clear $TAG prefs on logout"))
        }
    }

    /**
     * For bbuid "abc" this yields "isInBillingRetry_abc", which keeps each user's flag apart from
     * the global override key.
     */
    private fun getAccountHoldStatusKey(userBBUid: String) =
            "${ACCOUNT_HOLD_STATUS_KEY}_$userBBUid"
}
