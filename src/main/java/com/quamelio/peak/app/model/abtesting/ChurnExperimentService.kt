/*
 * Keeps per-user churn-experiment state in the shared A/B-testing preferences, with every key
 * built from the experiment name or a tooltip prefix plus the user's bbUid. setSubscriptionStatus
 * records a status change, clears the stored expiration string and, on status 3, snapshots the
 * workout count that isWorkoutMilestone later measures from. isChurned combines eligibility,
 * status 3 and a 30-day window from the parsed expiration. shouldShowChurnOffer and
 * shouldShowDailySummaryCard first re-save the dispatcher's current variant, then add their own
 * variant check. Tooltip flags store the workout count at the time they were shown, so each reads
 * as shown until the user's workout total passes it.
 */
package com.quamelio.peak.app.model.abtesting

import android.content.Context
import android.content.SharedPreferences
import com.quamelio.peak.app.model.abtesting.dispatcher.TestingDispatcher
import com.quamelio.peak.app.model.abtesting.experiment.ExperimentFlags
import com.quamelio.peak.app.model.billing.product.family.ProductFamily
import com.quamelio.peak.app.model.billing.product.family.SHRProductFamilyRegistry
import com.quamelio.peak.app.model.user.User
import com.quamelio.peak.common.util.time.TimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChurnExperimentService @Inject constructor(private val context: Context) {
    companion object {
        private const val EXPERIMENT_NAME = "ANDROID_3.18_CHURN"

        private fun churnSubscriptionStatusKey(userBBUid: String): String {
            return EXPERIMENT_NAME + userBBUid + "_subscriptionStatus"
        }

        private fun churnWorkoutCountKey(userBBUid: String): String {
            return EXPERIMENT_NAME + userBBUid + "_numberOfWorkouts"
        }

        private fun switchGameTooltipInteractiveKey(userBBUid: String): String {
            return "switchGameTooltip" + userBBUid + "_interactiveTutorial"
        }

        private fun switchGameTooltipBannerKey(userBBUid: String): String {
            return "switchGameTooltip" + userBBUid + "_resubscribeBanner"
        }

        private fun subscriptionExpirationKey(userBBUid: String): String {
            return EXPERIMENT_NAME + userBBUid + "_subscriptionExpiration"
        }

        /**
         * Returns the first family in familiesForPeakPro whose familyId is 60, or null when none
         * matches.
         */
        fun getPeakProFamily(productFamilyRegistry: SHRProductFamilyRegistry): ProductFamily? {
            for (productFamily in productFamilyRegistry.familiesForPeakPro) {
                if (productFamily.familyId == 60) {
                    return productFamily
                }
            }
            return null
        }

        /**
         * Writes the variant the dispatcher currently returns for this experiment back through
         * saveVariant; both shouldShow checks call this before reading the variant.
         */
        fun persistChurnFlag(testingDispatcher: TestingDispatcher) {
            testingDispatcher.saveVariant(EXPERIMENT_NAME, testingDispatcher.getVariant(EXPERIMENT_NAME))
        }

        fun isWithinDays(timestamp: Long, days: Int): Boolean {
            // Inclusive bound: an interval of 30 days passes with days = 30, while 31 fails.
            return TimeUtils.getDaysInterval(timestamp) <= days.toLong()
        }
    }

    private fun getPreferences(): SharedPreferences {
        // Every key of this class lives in the preferences supplied by AbTestingSupport, fetched
        // with the application context.
        return AbTestingSupport.PreferencesProvider.getSharedPreferences(context.applicationContext)
    }

    // -2 means no workout count has been stored
    private fun getWorkoutCount(userBBUid: String): Int {
        return getPreferences().getInt(churnWorkoutCountKey(userBBUid), -2)
    }

    fun getSubscriptionStatus(userBBUid: String): Int {
        // Defaults to 0 when no status has been stored for this user.
        return getPreferences().getInt(churnSubscriptionStatusKey(userBBUid), 0)
    }

    // Falls back to the user's own expiration time when the stored date cannot be parsed
    fun getSubscriptionExpirationTime(user: User): Long {
        try {
            // Expects month/day/two-digit-year in the US locale; the empty string that
            // setSubscriptionStatus writes fails to parse and so takes the fallback.
            val date: Date = SimpleDateFormat("MM/dd/yy", Locale.US).parse(getSubscriptionExpiration(user))
            return date.time
        } catch (ex: Exception) {
            ex.message
            return user.subscriptionEndTime
        }
    }

    fun setSubscriptionStatus(user: User, status: Int) {
        // Repeating the current status does nothing, so the workout snapshot and the stored
        // expiration survive duplicate calls.
        if (getSubscriptionStatus(user.bbUid) == status) {
            return
        }
        setChurnStatus(user, status)
        // Any status change clears the expiration string, so getSubscriptionExpirationTime uses
        // user.subscriptionEndTime until a new string is set.
        setSubscriptionExpiration(user, "")
        if (status == 3) {
            // The snapshot is taken only once; an existing count is kept, and the stored value is
            // one less than the current workout total.
            if (!hasWorkoutCount(user.bbUid)) {
                getPreferences().edit().putInt(churnWorkoutCountKey(user.bbUid), user.numberOfWorkouts - 1).apply()
            }
        } else {
            // Any other status resets the snapshot to -2, which turns off isWorkoutMilestone and
            // lets the next status 3 take a fresh snapshot.
            getPreferences().edit().putInt(churnWorkoutCountKey(user.bbUid), -2).apply()
        }
    }

    fun setSubscriptionExpiration(user: User, subscriptionExpiration: String) {
        getPreferences().edit().putString(subscriptionExpirationKey(user.bbUid), subscriptionExpiration).apply()
    }

    fun setInteractiveTutorialShown(user: User, shown: Boolean) {
        getPreferences().edit().putInt(switchGameTooltipInteractiveKey(user.bbUid), if (shown) user.numberOfWorkouts else -2).apply()
    }

    fun shouldShowChurnOffer(testingDispatcher: TestingDispatcher, user: User): Boolean {
        persistChurnFlag(testingDispatcher)
        // The variant is persisted before ExperimentFlags reads it.
        return ExperimentFlags.isChurnExperimentActive(testingDispatcher) && isChurned(user)
    }

    fun getSubscriptionExpiration(user: User): String {
        return getPreferences().getString(subscriptionExpirationKey(user.bbUid), "")
    }

    fun setChurnStatus(user: User, status: Int) {
        getPreferences().edit().putInt(churnSubscriptionStatusKey(user.bbUid), status).apply()
    }

    fun setResubscribeBannerShown(user: User, shown: Boolean) {
        getPreferences().edit().putInt(switchGameTooltipBannerKey(user.bbUid), if (shown) user.numberOfWorkouts else -2).apply()
    }

    fun shouldShowDailySummaryCard(testingDispatcher: TestingDispatcher, user: User): Boolean {
        persistChurnFlag(testingDispatcher)
        // Unlike shouldShowChurnOffer, this matches the raw variant string instead of going
        // through ExperimentFlags.
        return testingDispatcher.getVariant(EXPERIMENT_NAME) == "dailySummaryCard" && isChurned(user)
    }

    fun hasWorkoutCount(userBBUid: String): Boolean {
        return getWorkoutCount(userBBUid) > -2
    }

    // Status 3 within 30 days of the subscription expiration
    fun isChurned(user: User): Boolean {
        // Because && short-circuits, the date parsing in getSubscriptionExpirationTime runs only
        // for eligible users with status 3.
        return user.isChurnEligible && getSubscriptionStatus(user.bbUid) == 3 && isWithinDays(getSubscriptionExpirationTime(user), 30)
    }

    fun isInteractiveTutorialShown(user: User): Boolean {
        return getPreferences().getInt(switchGameTooltipInteractiveKey(user.bbUid), -2) >= user.numberOfWorkouts
    }

    // True every 5 workouts after the stored workout count
    fun isWorkoutMilestone(user: User): Boolean {
        val h: Int = getWorkoutCount(user.bbUid)
        // The h > -2 check excludes the unset count. For example, 12 workouts at status 3 stores
        // 11, so this is true at 11, 16, 21 and later multiples of 5 past 11, but false at 12
        // through 15.
        return h > -2 && (user.numberOfWorkouts - h) % 5 == 0
    }

    fun isResubscribeBannerShown(user: User): Boolean {
        return getPreferences().getInt(switchGameTooltipBannerKey(user.bbUid), -2) >= user.numberOfWorkouts
    }
}
