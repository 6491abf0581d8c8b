/*
 * Holds an injected product family repository and declares no methods.
 */
package com.quamelio.peak.app.domain.billing.usecase.product

import javax.inject.Inject
import productfamily.ProductFamilyRepository

class GetProductFamilyUseCase @Inject constructor(
        private val productFamilyRepository: ProductFamilyRepository,
)
