/*
 * Rule that passes until the helper reports this feature name as already run.
 */
package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersionHelper

class RunOnceFeatureRule : VersionedFeatureRule {
    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {

        return !versionHelper.hasFeatureBeenRun(featureName)
    }
}
