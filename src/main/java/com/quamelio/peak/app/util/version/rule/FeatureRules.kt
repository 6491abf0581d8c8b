package com.quamelio.peak.app.util.version.rule

import com.quamelio.peak.app.util.version.AppVersion

object FeatureRules {

    /**
     * Obtains a rule that will only run after a fresh install.
     */
    fun afterInstall(): VersionedFeatureRule = RunAfterFreshInstallFeatureRule()

    fun afterUpdate(): VersionedFeatureRule = RunAfterAnyUpdateFeatureRule()

    fun afterUpdateFrom( runAfterUpdateFrom: AppVersion ): VersionedFeatureRule {
        return RunAfterUpdateFromVersionFeatureRule( runAfterUpdateFrom )
    }

    /**
     * Fires once for an update from fromVersion or earlier to a newer version. For example, with
     * fromVersion 3.2.0, an update from 3.1.0 to 3.3.0 runs.
     */
    fun onceAfterUpdateFrom(fromVersion: AppVersion ): VersionedFeatureRule {
        return once() and afterUpdateFrom( fromVersion )
    }

    /**
     * Runs once if there is a previous version and it is lower than the given version.
     */
    fun onceAfterUpdatedFromAnyVersionLowerThan(changeImplementedVersion: AppVersion): VersionedFeatureRule {
        // The comparison is strictly lower, and unlike onceAfterUpdateFrom, the current version is
        // not compared.
        return once() and RunIfUpdatedFromVersionLowerThanChangeImplemented(changeImplementedVersion)
    }

    fun onceAfterUpdateFrom( fromMajorVersion: Int, fromMinorVersion: Int, fromPatchVersion: Int ): VersionedFeatureRule {
        return onceAfterUpdateFrom( AppVersion( fromMajorVersion, fromMinorVersion, fromPatchVersion ) )
    }

    /**
     * Needs a stored previous version below the current one.
     */
    fun onceAfterUpdate(): VersionedFeatureRule {
        return once() and afterUpdate()
    }

    fun once(): VersionedFeatureRule = RunOnceFeatureRule()

    fun always(): VersionedFeatureRule = AlwaysRunFeatureRule()
}
