/*
 * Manages a boolean in the user's shared preferences that marks a user as new for ad placement.
 * runIfNewUser sets the flag only while it is unset and the user is either within the given number
 * of days of creation or forced by the ads config. Because the flag then stays true, runIfNewUser
 * returns true once and false on later calls until clearSavedData removes it. execute and
 * isNewUserFlag only read the flag, which defaults to false when it is absent.
 */
package com.quamelio.peak.app.domain.user.usecase

import android.content.Context
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.model.ads.AdsConfigProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class IsUserNewWorkoutUseCase @Inject constructor(
    private val context: Context,
    private val userService: IUserService,
    private val adsConfigProvider: AdsConfigProvider
) {
    fun execute(): Boolean = isNewUserFlag(userService, context)

    // Sets the flag once if the user is still within the given day or the ad placement is forced
    fun runIfNewUser(day: Day): Boolean {
        val sharedPrefs = userService.getUserPreferences(context)
        // A stored true here blocks the whole branch, which is why the method succeeds only once.
        val isTodayTheFirstFlag = sharedPrefs.getBoolean(PREFS_IS_NEW_AD_PLACEMENT, false)
        val userCreation = userService.getUser().created

        val userCreatedOn = userCreation.time
        val currentDay = TimeUtils.getTodayId()
        val userCreationDay = TimeUtils.getDayId(userCreatedOn)

        var isLessPremiumAppOpening = false

        // For example, creation id 200, today 202 and day.day 3 gives a difference of 2, which is
        // within 3 and so qualifies.
        val currentDayDifference = currentDay - userCreationDay
        if (!isTodayTheFirstFlag &&
            (currentDayDifference <= day.day || adsConfigProvider.isForceAdPlacementFeature(userCreatedOn))
        ) {
            isLessPremiumAppOpening = true
            // The flag is written before returning, so a following call reads true and returns
            // false.
            forceSetFlag(context, userService, true)
        }
        return isLessPremiumAppOpening
    }

    companion object {
        private const val PREFS_IS_NEW_AD_PLACEMENT = "new_ad_placement"

        /**
         * Removing the key, rather than storing false, lets the reads fall back to their false
         * default. This re-arms runIfNewUser.
         */
        fun clearSavedData(
            context: Context,
            userService: IUserService
        ) {
            val sharedPrefs = userService.getUserPreferences(context)
            sharedPrefs.edit().remove(PREFS_IS_NEW_AD_PLACEMENT).apply()
        }

        fun forceSetFlag(
            context: Context,
            userService: IUserService,
            isTodayFirstFlag: Boolean
        ) {
            val sharedPrefs = userService.getUserPreferences(context)
            val editor = sharedPrefs.edit()
            editor.putBoolean(PREFS_IS_NEW_AD_PLACEMENT, isTodayFirstFlag)
            // commit writes synchronously, unlike apply in clearSavedData, so the flag is on disk
            // before runIfNewUser returns.
            editor.commit()
        }

        fun isNewUserFlag(
            userService: IUserService,
            context: Context
        ): Boolean {
            val sharedPrefs = userService.getUserPreferences(context)
            return sharedPrefs.getBoolean(PREFS_IS_NEW_AD_PLACEMENT, false)
        }
    }
}
