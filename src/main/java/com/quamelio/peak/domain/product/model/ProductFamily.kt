/*
 * Groups the products sold under one id, module and payment provider. Its capability checks read a
 * private metadata list, so callers query flags instead of seeing the list.
 */
package com.quamelio.peak.domain.product.model

import com.quamelio.peak.domain.billing.model.PaymentProvider

data class ProductFamily(
        val id: String,
        val module: String,
        val discount: Int = 0,
        val products: List<Product>,
        val paymentProvider: PaymentProvider,
        private val metadata: List<ProductFamilyMetadata>
) {

    fun isStandard() = metadata.contains(ProductFamilyMetadata.STANDARD)
    fun hasFamilyPlans() = metadata.contains(ProductFamilyMetadata.FAMILY_PLAN)
    fun hasFamilyPlanAddOn() = metadata.contains(ProductFamilyMetadata.FAMILY_PLAN_ADD_ON)
    fun hasIntroductoryPlans() = metadata.contains(ProductFamilyMetadata.INTRODUCTORY_PLAN)
    /**
     * True if the family is flagged FREE_TRIAL or YEARLY_FREE_TRIAL, or if any product has a
     * non-empty trial period.
     */
    fun hasFreeTrial() = metadata.contains(ProductFamilyMetadata.FREE_TRIAL) || hasYearlyFreeTrial() || products.any { it.isFreeTrial }
    fun hasYearlyFreeTrial() = metadata.contains(ProductFamilyMetadata.YEARLY_FREE_TRIAL)

}
