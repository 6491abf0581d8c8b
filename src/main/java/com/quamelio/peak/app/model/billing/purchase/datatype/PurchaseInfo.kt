/*
 * Mutable purchase record serialized to and from JSON with Gson; setting isModulePurchase or
 * isTrial to true also overwrites revenueType, so the last flag set to true decides it.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype

import com.google.gson.Gson

data class PurchaseInfo(
        var sku: String = "",
        var amount: String = "0.0",
        var currency: String = "",
        var revenueType: RevenueType? = null,
        var platform: String = "Android",
        var discount: Double = 0.0,
        var isFamily: Boolean = false,
        var isYearly: Boolean = false,
        var isMonthly: Boolean = false,
        var isWeekly: Boolean = false,
        var isLifetime: Boolean = false) {

    var isModulePurchase : Boolean = false
        set(value) {
            field = value
            // Setting false leaves revenueType as it was.
            if (value) {
                revenueType = RevenueType.MODULE_PURCHASE
            }
        }

    var isTrial : Boolean = false
        set(value) {
            field = value
            if (value) {
                revenueType = RevenueType.FREE_TRIAL_STARTED
            }
        }

    fun toJson(): String {
        @Suppress("ImplicitGetterOrSetter")
        return Gson().toJson(this)
    }

    companion object {
        @Suppress("ImplicitGetterOrSetter")
        fun fromJson(json: String): PurchaseInfo = Gson().fromJson(json, PurchaseInfo::class.java)
    }
}
