/*
 * Picks the product family to offer a non-premium user from discount rules in Firebase Remote
 * Config. The JSON under PARAMETER_NAME is fetched and parsed with Gson on every call. The first
 * rule whose day range covers the user's account age decides the family.
 */
package com.quamelio.peak.app.model.crm.firebase

import com.quamelio.peak.app.model.crm.provider.DynamicCrmProvider
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.data.fordomain.product.family.ProductFamily
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import com.google.gson.Gson

import javax.inject.Inject

private const val PARAMETER_NAME = "android_crm_discount"

class FirebaseDynamicCrmProvider @Inject constructor(
        private val userService: IUserService,
        private val productFamilyRegistry: ProductFamilyRegistry) : DynamicCrmProvider {

    override fun getProductFamily(): ProductFamily? {
        val user = userService.user
        // Premium users get no family, and no rules are read for them.
        if (user.isPremium)
            return null

        val familyIdToUse = getRulesFromFirebase().firstOrNull { it.isApplicableForUser(user) }?.productFamilyId

        // When no rule matches, the result falls back to the registry's standard family rather
        // than null.
        return when {
            familyIdToUse != null -> productFamilyRegistry.getProductFamilyById(familyIdToUse)
            else -> productFamilyRegistry.standardFamily
        }
    }

    private fun getRulesFromFirebase(): List<DynamicCrmProvider.Rule> {
        val rulesJson = SHRFirebaseApp.getInstance().remoteConfig.getString(PARAMETER_NAME)

        return Gson().fromJson(rulesJson, DynamicCrmProvider.Rules::class.java).crmRules
    }

}
