package com.quamelio.peak.app.ftuegrouping.flow

import android.app.Activity
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupConfigStore
import com.quamelio.peak.app.ftuegrouping.cache.ScreenGroupProgressStore
import com.quamelio.peak.app.ftuegrouping.ui.GroupedFtueActivity
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Routes into the grouped FTUE instead of the legacy one-screen-at-a-time FTUE.
 * If screen grouping is inactive nothing launches and the caller falls through to its
 * legacy path.
 */
@Singleton
class GroupedFtueEntry @Inject constructor(
    private val configStore: ScreenGroupConfigStore,
    private val progressStore: ScreenGroupProgressStore,
) {

    /**
     * Resume entry. If a grouped FTUE has already been started, relaunch it and return true;
     * otherwise return false.
     */
    fun resumeIfInProgress(activity: Activity): Boolean {
        // Only progress is checked here, not the config, so a started flow resumes even if
        // grouping has since become inactive.
        if (!progressStore.hasStarted) return false
        launch(activity)
        return true
    }

    /**
     * Launch entry. Returns true if the grouped FTUE was launched (caller should skip its
     * legacy path), false if the caller must run legacy.
     */
    fun startIfActive(activity: Activity): Boolean {
        val config = configStore.snapshot()
        // A missing snapshot counts as inactive.
        val active = config?.groupingActive == true
        if (!active) {
            PeakLog.debug(TAG, null, "Screen grouping inactive, falling back to the legacy FTUE")
            return false
        }
        launch(activity)
        return true
    }

    private fun launch(activity: Activity) {
        // The calling activity is not finished here; that is up to the caller.
        activity.startActivity(GroupedFtueActivity.intent(activity))
    }

    companion object {
        private const val TAG = "GroupedFtueEntry"
    }
}
