/*
 * Rule that passes when a previous version is stored and the current version is strictly newer, so
 * never on fresh installs.
 */
package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersionHelper

class RunAfterAnyUpdateFeatureRule: VersionedFeatureRule {

    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {
        val previousVersion = versionHelper.previousVersion()

        return previousVersion != null && versionHelper.currentVersion() > previousVersion
    }
}
