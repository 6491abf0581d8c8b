package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersion
import com.quamelio.peak.app.util.version.AppVersionHelper

class RunAfterUpdateFromVersionFeatureRule(private val updateFromVersion: AppVersion) : VersionedFeatureRule {

    /**
     * With updateFromVersion 2.0.0, updates from 1.9.0 or 2.0.0 to 2.1.0 run. Updates from 2.0.1
     * to 2.1.0 and from 1.9.0 to 2.0.0 do not.
     */
    override fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean {
        val previousVersion = versionHelper.previousVersion()

        /*requirements:
          current version greater than updated from (update)
         &&
          previous version not null (not fresh install)
         &&
          previous version lower or equal than the updated from (ensures that previous version was lower than updated from version)
         */
        return versionHelper.currentVersion() > updateFromVersion && previousVersion != null &&
                previousVersion <= updateFromVersion
    }
}
