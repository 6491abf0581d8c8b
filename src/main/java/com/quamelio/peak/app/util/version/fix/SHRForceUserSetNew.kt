/*
 * Once, after updating from AD_PLACEMENT_REMOVAL_VERSION or lower to a newer version, sets the
 * adPlacementTarget preference to true through the helper.
 */
package com.quamelio.peak.app.util.version.fix

import com.quamelio.peak.app.util.version.AppVersionHelper
import com.quamelio.peak.app.util.version.SHRVersionedAppFeature
import com.quamelio.peak.app.util.version.rule.FeatureRules

class SHRForceUserSetNew(private val versionHelper: AppVersionHelper): SHRVersionedAppFeature(
        NAME,
        FeatureRules.onceAfterUpdateFrom(AppVersionHelper.AD_PLACEMENT_REMOVAL_VERSION)) {

    companion object {

        /**
         * Name that the once rule checks with hasFeatureBeenRun.
         */
        const val NAME: String = "force_user_new_ad_placement"
    }

    override fun run() {
        versionHelper.setPreference("adPlacementTarget", true)
    }
}
