package com.quamelio.peak.app

import android.os.Looper
import com.quamelio.peak.common.util.log.PeakLog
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
class CrashReportLogTest {

    @After
    fun tearDown() = Toothpick.reset()

    /** In a release build the app's log goes to Crashlytics, which keeps it with the session's crash report. */
    @Test
    fun anErrorLoggedByTheAppIsKeptForTheCrashReport() {
        val app = RuntimeEnvironment.getApplication()
        PeakLog.error("Start", null, "the manifest could not be read")

        var kept = false
        val end = System.currentTimeMillis() + 10_000
        while (!kept && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            // Crashlytics keeps each session's log in a file of its own under the app's files.
            kept = app.filesDir.walk().any { it.isFile && it.readText(Charsets.ISO_8859_1).contains("the manifest could not be read") }
        }
        assertTrue(kept)
    }
}
