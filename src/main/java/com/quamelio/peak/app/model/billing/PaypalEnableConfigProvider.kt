/*
 * Decides whether PayPal is offered by reading and parsing its remote-config JSON once, in the
 * init block. isEnabled therefore reflects remote config as it stood when the instance was built,
 * unless a caller later overwrites the public var.
 */
package com.quamelio.peak.app.model.billing

import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject

class PaypalEnableConfigProvider @Inject constructor() {

    var isEnabled = false

    init {
        val config = getConfigFromFirebase()
        // A missing flag, a null parse result or malformed JSON all leave PayPal disabled.
        isEnabled = config?.enabled ?: false
    }

    private fun getConfigFromFirebase(): PaypalConfig? {
        val configString =
            SHRFirebaseApp.getInstance().remoteConfig.getString(PAYPAL_CONFIG_NAME)
        return try {
            Gson().fromJson(configString, PaypalConfig::class.java)
        } catch (e: JsonSyntaxException) {
            PeakLog.error(TAG, e, "error in converting json")
            null
        }
    }

    companion object {
        private const val TAG = "PaypalEnableConfigProvider"
        private const val PAYPAL_CONFIG_NAME = "android_paypal_method"
    }
}
