/*
 * Contract for choosing a CRM product family, plus the Gson-mapped rules it reads, each tying a
 * family to a range of days since account creation.
 */
package com.quamelio.peak.app.model.crm.provider

import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.domain.user.model.User
import com.google.gson.annotations.SerializedName

interface DynamicCrmProvider {

    fun getProductFamily(): ProductFamily?

    data class Rules(
            @field:SerializedName("crmRules") val crmRules: List<Rule>)

    data class Rule(
            @field:SerializedName("productFamilyId") val productFamilyId: String,
            @field:SerializedName("startDay") val startDay: Int,
            @field:SerializedName("endDay") val endDay: Int) {

        fun isApplicableForUser(user: User): Boolean {
            val nbDaysSinceCreation = user.nbDaysSinceCreation

            // Both ends are inclusive: with startDay 0 and endDay 7, a 7-day-old account matches
            // and an 8-day-old one does not.
            return startDay <= nbDaysSinceCreation && nbDaysSinceCreation <= endDay
        }
    }

}
