/*
 * A profile banner item whose subtitle is built from the current user's expiration: empty with no
 * user, the lifetime text when expiration is more than five years ahead, and otherwise the
 * expiration date formatted in the default locale's date style. Tapping it does nothing.
 */
package com.quamelio.peak.app.ui.settings.profile.content

import android.content.Context

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.utils.ResUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SHRProProfileItem(private val context: Context, private val userService: IUserService) : SHRBaseProfileItem(0) {

    override fun getTitleResId(): Int = R.string.account_billing_pro_title

    override fun getSubtitleResId(): Int = 0

    override fun getSubtitle(): String =
            if (userService.user == null) {
                ""
            } else if (isLifetimeSubscription(userService.user.expiration)) {
                ResUtils.getStringResource(context, R.string.pro_plans_lifetime)
            } else {
                // Treats expiration as epoch milliseconds and formats it with the default locale's
                // date style.
                ResUtils.getStringResource(context, R.string.account_billing_pro_subtitle, SimpleDateFormat.getDateInstance().format(Date(userService.user.expiration)))
            }

    override fun executeOnClickAction() {

    }

    /**
     * Compares epoch milliseconds against the current time plus five calendar years; an expiration
     * exactly five years away is not lifetime because the comparison is strict.
     */
    private fun isLifetimeSubscription(expiration: Long): Boolean {
        val timeInFiveYears = Calendar.getInstance()
        timeInFiveYears.add(Calendar.YEAR, 5)
        return expiration > timeInFiveYears.timeInMillis
    }

    override fun getLayoutResId(): Int = R.layout.pro_profile_banner
}
