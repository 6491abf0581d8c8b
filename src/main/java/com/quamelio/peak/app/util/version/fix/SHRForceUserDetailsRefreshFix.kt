/*
 * Once, after updating from GUEST_LOGIN_INTRODUCTION_VERSION or lower to a newer version, sets the
 * userDetails preference to false through the helper.
 */
package com.quamelio.peak.app.util.version.fix

import com.quamelio.peak.app.util.version.AppVersionHelper
import com.quamelio.peak.app.util.version.SHRVersionedAppFeature
import com.quamelio.peak.app.util.version.rule.FeatureRules

class SHRForceUserDetailsRefreshFix(private val versionHelper: AppVersionHelper): SHRVersionedAppFeature(
        NAME,
        FeatureRules.onceAfterUpdateFrom(AppVersionHelper.GUEST_LOGIN_INTRODUCTION_VERSION)) {

    companion object {

        /**
         * Name given to the rules; the once check looks it up.
         */
        const val NAME: String = "force_user_details_refresh"
    }

    override fun run() {
        versionHelper.setPreference("userDetails", false)
    }
}
