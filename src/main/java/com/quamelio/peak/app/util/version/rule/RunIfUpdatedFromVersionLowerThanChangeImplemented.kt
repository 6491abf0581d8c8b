package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersion
import com.quamelio.peak.app.util.version.AppVersionHelper

class RunIfUpdatedFromVersionLowerThanChangeImplemented(private val changeImplementedInversion: AppVersion) : VersionedFeatureRule {

    /**
     * Runs when a previous version is stored and it is lower than [changeImplementedInversion].
     */
    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {
        val previousVersion = versionHelper.previousVersion()
        // The comparison is strict, so a previous version equal to changeImplementedInversion
        // returns false. The current version is not compared: previous 1.0.0 with limit 2.0.0
        // runs.
        return previousVersion != null && previousVersion < changeImplementedInversion
    }

}
