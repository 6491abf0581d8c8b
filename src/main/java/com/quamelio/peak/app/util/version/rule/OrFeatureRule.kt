/*
 * Rule that passes when either wrapped rule passes; ruleB is checked only when ruleA fails.
 */
package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersionHelper

class OrFeatureRule(ruleA: VersionedFeatureRule, ruleB: VersionedFeatureRule) : CompositeFeatureRule(ruleA, ruleB) {

    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {
        return ruleA.shouldRun(versionHelper, featureName) || ruleB.shouldRun(versionHelper, featureName)
    }
}
