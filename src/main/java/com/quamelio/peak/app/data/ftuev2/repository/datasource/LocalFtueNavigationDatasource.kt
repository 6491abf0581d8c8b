/*
 * Stores one boolean per FTUE screen in a named SharedPreferences instance, keyed by screen.name,
 * so each screen's flag is read and written independently.
 */
package com.quamelio.peak.app.data.ftuev2.repository.datasource

import android.content.SharedPreferences

import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName

import javax.inject.Inject
import javax.inject.Named

/**
 * FTUE navigation datasource backed by shared preferences
 *
 */
class LocalFtueNavigationDatasource @Inject constructor(
        @Named(PREFS_KEY) private val sharedPreferences: SharedPreferences
) : FtueNavigationDatasource {

    companion object {
        const val PREFS_KEY = "FtueNavigationDataSource.Preferences"
    }

    override fun storeVisited(screen: FtueScreenName, visited: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(screen.name, visited)
        // commit writes synchronously, so the flag is persisted before this returns, blocking the
        // calling thread meanwhile.
        editor.commit()
    }

    /**
     * A screen that was never stored reads as false, meaning not visited.
     */
    override fun isVisited(screen: FtueScreenName): Boolean =
            sharedPreferences.getBoolean(screen.name, false)

    override fun clearData() {
        val editor = sharedPreferences.edit()
        // Removes every key in the injected preferences instance, resetting all screens to not
        // visited.
        editor.clear()
        editor.commit()
    }

}
