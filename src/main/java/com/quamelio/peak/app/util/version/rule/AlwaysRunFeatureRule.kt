/*
 * Rule that allows a feature on every check, ignoring versions and run history.
 */
package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersionHelper

class AlwaysRunFeatureRule : VersionedFeatureRule {
    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {

        return true
    }
}
