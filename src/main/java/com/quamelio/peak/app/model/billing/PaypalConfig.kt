/*
 * Holds the single on/off flag parsed from the PayPal remote-config JSON.
 */
package com.quamelio.peak.app.model.billing

import com.google.gson.annotations.SerializedName

data class PaypalConfig(
    @SerializedName("enabled") val enabled: Boolean = false
)
