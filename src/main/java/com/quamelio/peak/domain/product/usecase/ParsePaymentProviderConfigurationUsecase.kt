/*
 * Turns a raw manifest payment provider configuration into product families and stores them in the
 * repository. The configuration is parsed first, and the parsed families are then passed to
 * setProductFamilies.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.manifest.model.SHRManifestPaymentProviderConfiguration
import com.quamelio.peak.domain.product.parser.ProductFamilyParser
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository

import javax.inject.Inject

class ParsePaymentProviderConfigurationUsecase @Inject constructor(
    private val parser: ProductFamilyParser,
    private val repository: ProductFamilyRepository
) {
    suspend fun execute(paymentProviderConfiguration: SHRManifestPaymentProviderConfiguration) {
        val productFamilies = parser.fromRaw(paymentProviderConfiguration)
        repository.setProductFamilies(productFamilies)
    }
}
