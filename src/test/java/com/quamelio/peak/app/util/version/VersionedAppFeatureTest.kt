/*
 * These tests run versioned app features through runIfRelevant against an AppVersionHelper and
 * check when each one runs. A fix under the once rule counts as run only after run() returns, so a
 * throwing run leaves it pending and a later run goes through. The user-details refresh fix stays
 * idle until checkVersion records the current version, then runs once and makes
 * shouldSendUserDetails true again.
 */
package com.quamelio.peak.app.util.version

import android.app.Application
import com.quamelio.peak.app.util.version.fix.SHRForceUserDetailsRefreshFix
import com.quamelio.peak.app.util.version.rule.FeatureRules
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionedAppFeatureTest {

    private val helper = AppVersionHelper(RuntimeEnvironment.getApplication())

    /**
     * Every Fix is named "fix", so the failing one and the working one share one run record in
     * helper; runs counts calls to run().
     */
    private class Fix(rule: com.quamelio.peak.app.util.version.rule.VersionedFeatureRule, val fail: Boolean = false) :
        SHRVersionedAppFeature("fix", rule) {
        var runs = 0
        override fun run() {
            runs++
            if (fail) throw IllegalStateException("fix failed")
        }
    }

    @Test
    fun aOnceFixRunsOnceAndAFailedRunIsTriedAgain() {
        val failing = Fix(FeatureRules.once(), fail = true)
        // runCatching swallows the IllegalStateException, so the test can check that the failed
        // run was not recorded.
        runCatching { failing.runIfRelevant(helper) }
        assertFalse(helper.hasFeatureBeenRun("fix"))

        val fix = Fix(FeatureRules.once())
        assertTrue(fix.runIfRelevant(helper))
        // The second call returns false because the once rule now finds "fix" recorded, and runs
        // stays at 1.
        assertFalse(fix.runIfRelevant(helper))
        assertEquals(1, fix.runs)
    }

    @Test
    fun anUpdateFromBeforeGuestLoginSendsTheUserDetailsAgainOnce() {
        val context = RuntimeEnvironment.getApplication()
        val fix = SHRForceUserDetailsRefreshFix(helper)
        // With this preference set, shouldSendUserDetails is false, and before any version check
        // the fix is not relevant.
        helper.setPreference(AppVersionHelper.USER_SEND_DETAILS, true)
        assertFalse(helper.shouldSendUserDetails(context))
        assertFalse(fix.runIfRelevant(helper))

        // The first check returns true and records the version, so repeating it returns false.
        assertTrue(helper.checkVersion(context))
        assertFalse(helper.checkVersion(context))
        assertEquals(AppVersion(4, 31, 8), helper.currentVersion())
        // Once the version is recorded, the fix runs and turns sending the details back on; a
        // second call finds it already run.
        assertTrue(fix.runIfRelevant(helper))
        assertTrue(helper.shouldSendUserDetails(context))
        assertFalse(fix.runIfRelevant(helper))
    }
}
