/*
 * Decides whether statistics are locked. They are never locked during FTUE or when there is no
 * application instance. Otherwise they are locked for non-premium users when the "allStats" value
 * in "app_prefs" is "locked" or "adwatch".
 */
package com.quamelio.peak.app.model.statistic.locker

import android.content.Context
import android.util.Log

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.games.model.game.locker.ILocker

class StatsLocker(private val userService: IUserService, private val isFTUE: Boolean = false) : ILocker {

    override fun isLocked(): Boolean {
            Log.d("StatsLocker", "Checking if stat is locked")
            return SHRFirebaseApp.getInstance().application?.run {
                if (isFTUE || userService == null) return false
                val sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                // A missing key reads as "adwatch", so stats start locked for non-premium users.
                val allStats = sp.getString("allStats", "adwatch")
                val lockStats = allStats == "locked" || allStats == "adwatch"
                !userService.premium && lockStats
            } ?: false
        }

}
