/*
 * Decides from version state and feature name whether a feature runs.
 */
package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersionHelper

interface VersionedFeatureRule {
    fun shouldRun(versionHelper: AppVersionHelper, featureName: String): Boolean
}
