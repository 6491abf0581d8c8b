/*
 * Turns a payment provider configuration from the manifest into a list of product families, as a
 * suspending call.
 */
package com.quamelio.peak.domain.product.parser

import com.quamelio.peak.domain.manifest.model.SHRManifestPaymentProviderConfiguration
import com.quamelio.peak.domain.product.model.ProductFamily

interface ProductFamilyParser {
    suspend fun fromRaw(paymentProviderConfiguration: SHRManifestPaymentProviderConfiguration): List<ProductFamily>
}
