/*
 * Reports whether a purchase needs a signup, and answers true if reading the remote-config flag
 * throws.
 */
package com.quamelio.peak.app.model.billing

import com.quamelio.peak.app.util.SHRFirebaseApp

object PurchaseSignupConfigProvider {

    private const val PURCHASE_SIGNUP_CONFIG = "android_purchase_signup"

    fun shouldForceSignup(): Boolean =
        runCatching {
            SHRFirebaseApp.getInstance().remoteConfig.getBoolean(PURCHASE_SIGNUP_CONFIG)
        }.getOrDefault(true)
}
