/*
 * Reports whether a product family offers a free trial, deferring to the family's own check.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.product.model.ProductFamily

import javax.inject.Inject

class IsFreeTrialProductFamilyUseCase @Inject constructor() {
    fun execute(productFamily: ProductFamily): Boolean {
        return productFamily.hasFreeTrial()
    }
}
