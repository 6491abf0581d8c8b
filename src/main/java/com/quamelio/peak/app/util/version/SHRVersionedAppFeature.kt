/*
 * Base for a versioned action: runIfRelevant asks the rule, keyed by name, whether to run, then
 * runs the action and records that it ran.
 */
package com.quamelio.peak.app.util.version

import com.quamelio.peak.app.util.version.rule.VersionedFeatureRule

abstract class SHRVersionedAppFeature(
        val name: String,
        private val rule: VersionedFeatureRule) {

    fun shouldRun(appVersionHelper: AppVersionHelper): Boolean {

        return rule.shouldRun(appVersionHelper, name)
    }

    abstract fun run()

    fun runIfRelevant(appVersionHelper: AppVersionHelper): Boolean {

        val shouldRun = shouldRun(appVersionHelper)

        if (shouldRun) {
            run()
            // Marked only after run returns, so if run throws, the feature is not recorded.
            appVersionHelper.markFeatureAsRun(this)
        }
        return shouldRun
    }
}
