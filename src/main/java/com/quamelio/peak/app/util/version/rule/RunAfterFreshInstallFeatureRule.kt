package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersionHelper

/**
 * Requirements for this rule are:
 *      Previous version is null (no previous version stored)
 */
class RunAfterFreshInstallFeatureRule: VersionedFeatureRule {
    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {

        val previousVersion = versionHelper.previousVersion()

        // Only a missing stored previous version counts. The current version is never consulted.
        return previousVersion == null
    }
}
