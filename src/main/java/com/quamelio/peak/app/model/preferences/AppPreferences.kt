/*
 * Groups the app's named SharedPreferences stores behind static accessors and wipes most of them
 * on logout. Each accessor opens its store through the application context, so a caller's context
 * reaches the same file; handleLogout, reached through the injected singleton, clears five stores
 * in turn, each with its own editor.
 */
package com.quamelio.peak.app.model.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppPreferences @Inject constructor(
        private val context: Context
) {

    companion object {

        /**
         * Store file names; renaming one points readers at a new, empty file and leaves the old
         * data behind.
         */
        private const val PRE_GAME_PREFERENCES = "PreGamePreferences"
        private const val AB_TEST_PREFERENCES = "abTestsPreferences"
        private const val GUEST_LOGIN_PREFERENCES = "guestLoginPreferences"
        private const val FTUE_PREFERENCES = "ftuePreferences"
        private const val ADS_REFRESH_PREFERENCES = "adsRefreshPreferences"

        fun getPreGamePreferences(context: Context): SharedPreferences {
            return getPreferences(context, PRE_GAME_PREFERENCES)
        }

        fun getABTestPreferences(context: Context): SharedPreferences {
            return getPreferences(context, AB_TEST_PREFERENCES)
        }

        fun getGuestLoginPreferences(context: Context): SharedPreferences {
            return getPreferences(context, GUEST_LOGIN_PREFERENCES)
        }

        fun getFTUEPreferences(context: Context): SharedPreferences {
            return getPreferences(context, FTUE_PREFERENCES)
        }

        fun getAdsRefreshPreferences(context: Context): SharedPreferences {
            return getPreferences(context, ADS_REFRESH_PREFERENCES)
        }

        fun getSkuAndSalePreferences(context: Context): SharedPreferences {
            return getPreferences(context, "skuAndSalePreferences")
        }

        private fun getPreferences(context: Context, name: String): SharedPreferences {
            // applicationContext keeps the lookup independent of the Activity or Service passed
            // in; MODE_PRIVATE limits the file to this app.
            return context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }

    /**
     * The ads refresh store is not cleared here and keeps its values across logout; each edit
     * block applies asynchronously by default.
     */
    fun handleLogout() {
        getPreGamePreferences(context).edit {
            clear()
        }
        getABTestPreferences(context).edit {
            clear()
        }
        getGuestLoginPreferences(context).edit {
            clear()
        }
        getFTUEPreferences(context).edit {
            clear()
        }
        getSkuAndSalePreferences(context).edit {
            clear()
        }
    }
}
