/*
 * Tracks whether the app has any started activity so that it can signal a return to the
 * foreground. The callbacks count starts and stops. A start that lifts the count from 0 to 1 marks
 * the application as just entered foreground, unless the previous stop was a configuration change.
 * A stop that drops the count to 0 logs entering background. The other callbacks only log.
 */
package com.quamelio.peak.app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.quamelio.peak.app.PeakApplication

class ActivityLifecycleCallbacksImpl(private val applicationContext: Context) : Application.ActivityLifecycleCallbacks {
    /**
     * Activities currently between onActivityStarted and onActivityStopped; 0 means none is
     * visible.
     */
    private var activityReferences = 0
    /**
     * Written on every stop, read on the next start, and never reset in between.
     */
    private var isActivityChangingConfigurations = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, activity.localClassName + " created")
    }

    override fun onActivityStarted(activity: Activity) {
        // Rotation example: the old activity stops while changing configurations (count 1→0, flag
        // true), then the recreated one starts (count 0→1), but the flag suppresses the foreground
        // signal.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            Log.d(TAG, "ActivityLifecycleCallbacksImpl App entered foreground")
            (applicationContext as PeakApplication).setAppJustEnteredForeground(true)
        }
        Log.d(TAG, activity.localClassName + " started")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d(TAG, activity.localClassName + " resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG, activity.localClassName + " paused")
    }

    override fun onActivityStopped(activity: Activity) {
        // Must be read before the decrement check so a configuration-change stop does not log
        // background.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            Log.d(TAG, "App entered background")
        }
        Log.d(TAG, activity.localClassName + " stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.d(TAG, activity.localClassName + " saveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, activity.localClassName + " destroyed")
    }

    companion object {
        private const val TAG = "ActivityLifecycleCallbacksImpl"
    }
}
