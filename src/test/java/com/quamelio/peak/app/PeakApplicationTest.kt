/*
 * Starts PeakApplication under Robolectric and checks what its onCreate leaves behind: the default
 * uncaught-exception handler and an open Toothpick scope keyed by the application object.
 */
package com.quamelio.peak.app

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
class PeakApplicationTest {

    /**
     * Closes every Toothpick scope, so the next test's application opens its graph afresh.
     */
    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun onCreateOpensTheGraphAndInstallsTheCrashHandler() {
        // Robolectric builds this from the @Config application class before the test body runs.
        val app = RuntimeEnvironment.getApplication()
        // What the start posts to the main thread runs too.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(app is PeakApplication)
        // This is a process-wide default, set during the application's start.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is SHRAppExceptionHandler)
        assertTrue(Toothpick.isScopeOpen(app))
    }
}
