/*
 * Decides, on each home screen visit, whether a non-premium user should see the continue popup,
 * using a visit counter and a cooldown deadline stored in the user's preferences. execute counts a
 * visit only once the deadline has passed, and when the count reaches the trigger slot it moves
 * the deadline forward by the configured minutes. clearSavedData removes both keys, so counting
 * restarts at zero with no cooldown.
 */
package com.quamelio.peak.app.model.home

import android.content.Context
import android.content.SharedPreferences

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.common.util.time.TimeUtils

import javax.inject.Inject

class IsHomeScreenVisitedUseCase @Inject constructor(
    private val context: Context,
    private val userService: SHRUserService) {

    companion object {
        private const val PREFS_HOME_VISIT_COUNT_KEY = "homeVisitCount"
        private const val PREFS_FREQUENT_EXPIRED_KEY = "frequentExpired"

        fun clearSavedData(context: Context, userService: IUserService) {
            val userPreferences = userService.getUserPreferences(context)
            userPreferences.edit().remove(PREFS_FREQUENT_EXPIRED_KEY).apply()
            userPreferences.edit().remove(PREFS_HOME_VISIT_COUNT_KEY).apply()
        }
    }

    fun execute(homeConfig: HomeConfig?): Boolean {
        if (homeConfig != null && !userService.user.isPremium) {
            val prefs = userService.getUserPreferences(context)
            val homeVisitCount = prefs.getInt(PREFS_HOME_VISIT_COUNT_KEY, 0)
            val expired = prefs.getLong(PREFS_FREQUENT_EXPIRED_KEY, 0)

            // With triggerCount 3, stored counts of 2, 5 or 8 give true. The checks for a zero
            // count and a positive triggerCount skip the first visit and avoid a modulo by zero.
            val triggerContinuePopup = homeVisitCount > 0
                && homeConfig.continuePopup.triggerCount > 0
                && homeVisitCount % homeConfig.continuePopup.triggerCount == homeConfig.continuePopup.triggerCount - 1

            // Visits made during the cooldown are neither counted nor shown the popup.
            return if (expired < TimeUtils.currentTimeMillis()) {
                prefs.edit().apply {
                    putInt(PREFS_HOME_VISIT_COUNT_KEY, homeVisitCount + 1)
                    commit()
                }
                if (triggerContinuePopup) {
                    prefs.edit().apply {
                        // Minutes are converted to milliseconds, so 5 becomes 300000.
                        val nextExpired = TimeUtils.currentTimeMillis() + (homeConfig.continuePopup.frequentInterval * (60 * 1000L))
                        putLong(PREFS_FREQUENT_EXPIRED_KEY, nextExpired)
                        commit()
                    }
                }
                triggerContinuePopup
            } else {
                false
            }
        } else {
            return false
        }
    }

}
