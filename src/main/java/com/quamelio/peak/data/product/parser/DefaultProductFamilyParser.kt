/*
 * Turns a manifest payment-provider configuration into a flat list of ProductFamily values. For
 * each module it first sends a billing-variation analytics event. It then builds one family per
 * SKU family, with a Product per SKU and metadata flags read from the family reference. Discounted
 * families are then linked, product by product, to the matching-duration product of a
 * non-discounted family from the same module. Results keep module order, then family order.
 */
package com.quamelio.peak.data.product.parser

import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.manifest.model.SHRManifestModuleConfiguration
import com.quamelio.peak.domain.manifest.model.SHRManifestPaymentProviderConfiguration
import com.quamelio.peak.domain.manifest.model.SHRManifestSkuConfiguration
import com.quamelio.peak.domain.manifest.model.SHRManifestSkuFamilyConfiguration
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import com.quamelio.peak.domain.product.model.ProductFamilyMetadata
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.domain.product.model.SkuType
import com.quamelio.peak.domain.product.parser.ProductFamilyParser
import net.lorlanor.peakalytics.event.SHREventBillingVariationAssigned
import javax.inject.Inject

/**
 * Parsing has an analytics side effect, so every fromRaw call sends the variation events again.
 */
class DefaultProductFamilyParser @Inject constructor(
        private val analyticsService: IAnalyticsService
) : ProductFamilyParser {

    override suspend fun fromRaw(
            paymentProviderConfiguration: SHRManifestPaymentProviderConfiguration
    ): List<ProductFamily> {
        val modules = paymentProviderConfiguration.modules
        // Null or empty modules return an empty list without sending any analytics event.
        if (modules.isNullOrEmpty()) {
            return listOf()
        }

        val groupedProductFamilies = mutableListOf<List<ProductFamily>>()
        modules.forEach { module ->
            sendBillingVariationAssigned(module)
            // A module without skuFamilies yields no families but has still sent its event.
            val products = module.skuFamilies?.map { familyConfig ->
                familyConfig.skus.map { skuConfig ->
                    toProduct(skuConfig, module.variation)
                }.let { products ->
                    toProductFamily(
                            familyConfig,
                            paymentProviderConfiguration.id,
                            module,
                            products
                    )
                }
            } ?: listOf()

            // Pairing runs after the whole module is built, so a discounted family can find a
            // counterpart declared after it.
            groupedProductFamilies += products.map { product ->
                addDiscountedProductsIfNeeded(product, products)
            }
        }

        return groupedProductFamilies.flatten()
    }

    private fun addDiscountedProductsIfNeeded(
            productFamily: ProductFamily,
            productFamilies: List<ProductFamily>
    ): ProductFamily {
        // Only the first product's childSkuId is checked. For example, discount 0 and a first
        // product with no childSkuId leave the family unchanged, even if later products have one.
        val isDiscounted = productFamily.discount > 0 || productFamily.products.firstOrNull()?.childSkuId.isNotNullOrEmpty()
        if (!isDiscounted) {
            return productFamily
        }

        val nonDiscounted = getNonDiscountedProductFamily(productFamilies, productFamily)
        return productFamily.copy(
                products = productFamily.products.map {
                    // Counterpart products are matched by skuDuration; first throws
                    // NoSuchElementException when the counterpart has no product of that duration.
                    val nonDiscountedProduct = nonDiscounted.products.first { product ->
                        it.skuDuration == product.skuDuration
                    }
                    it.copy(nonDiscountedProduct = nonDiscountedProduct)
                }
        )
    }

    private fun sendBillingVariationAssigned(module: SHRManifestModuleConfiguration) {
        analyticsService.sendEvent(SHREventBillingVariationAssigned(module.id, module.variation))
    }

    /**
     * days keeps the raw day count, while skuDuration and skuType are derived from it; trial SKUs
     * get FREE_TRIAL_PERIOD and all others a blank period.
     */
    private fun toProduct(skuConfiguration: SHRManifestSkuConfiguration, moduleVariation: String): Product {
        return Product(
                sku = skuConfiguration.id,
                childSkuId = skuConfiguration.basePlanId,
                skuDuration = mapToDuration(skuConfiguration.duration),
                skuType = mapToSkuType(mapToDuration(skuConfiguration.duration)),
                days = skuConfiguration.duration,
                variation = moduleVariation,
                freeTrialPeriod = if (skuConfiguration.isTrial) FREE_TRIAL_PERIOD else ""
        )
    }

    /**
     * Only LIFETIME is a one-off purchase; every other duration is a subscription.
     */
    private fun mapToSkuType(duration: SkuDuration): SkuType {
        return when (duration) {
            SkuDuration.LIFETIME -> SkuType.IN_APP_PURCHASE
            else -> SkuType.SUBSCRIPTION
        }
    }

    private fun mapToDuration(duration: Int): SkuDuration {
        // The first SkuDuration whose days equals the count wins. A count that no entry uses falls
        // back to LIFETIME, and mapToSkuType then makes it IN_APP_PURCHASE.
        return SkuDuration.values().firstOrNull { it.days == duration } ?: SkuDuration.LIFETIME
    }

    /**
     * The reference serves both as the family id and as the familyId compared with the module's
     * defaultFamily.
     */
    private fun toProductFamily(
            familyConfig: SHRManifestSkuFamilyConfiguration,
            paymentProvider: String,
            module: SHRManifestModuleConfiguration,
            products: List<Product>
    ) = ProductFamily(
            id = familyConfig.reference,
            module = module.id,
            paymentProvider = toPaymentProvider(paymentProvider),
            discount = familyConfig.discount,
            products = products,
            metadata = toMetadata(
                    familyConfig.reference,
                    familyConfig.reference,
                    module,
                    familyConfig.discount
            )
    )

    /**
     * This is a case-sensitive exact match: 'paypal' maps to PAYPAL, while 'PayPal' or any other
     * id becomes GOOGLE.
     */
    private fun toPaymentProvider(paymentProvider: String) =
            if (paymentProvider == PAYPAL) PaymentProvider.PAYPAL
            else PaymentProvider.GOOGLE

    private fun toMetadata(
            reference: String,
            familyId: String,
            module: SHRManifestModuleConfiguration,
            discount: Int
    ): List<ProductFamilyMetadata> {
        // Flags come from the reference, ignoring case. Contains checks match substrings, while
        // equals checks need the whole reference. For example, 'FamilySTD' gets both FAMILY_PLAN
        // and FAMILY_PLAN_ADD_ON, and 'family_subintro' gets FAMILY_PLAN and INTRODUCTORY_PLAN.
        val metadata = mutableListOf<ProductFamilyMetadata>()
        if (reference.contains(FAMILY_PLAN, true)) {
            metadata.add(ProductFamilyMetadata.FAMILY_PLAN)
        }
        if (reference.equals(FAMILY_PLAN_ADD_ON, true)) {
            metadata.add(ProductFamilyMetadata.FAMILY_PLAN_ADD_ON)
        }
        if (reference.contains(INTRODUCTORY, true)) {
            metadata.add(ProductFamilyMetadata.INTRODUCTORY_PLAN)
        }
        if (reference.equals(FREE_TRIAL, true)) {
            metadata.add(ProductFamilyMetadata.FREE_TRIAL)
        }
        // The two trial references are different strings, so at most one of them adds FREE_TRIAL
        // and the flag never appears twice.
        if (reference.equals(YEARLY_FREE_TRIAL, true)) {
            metadata.add(ProductFamilyMetadata.FREE_TRIAL)
        }
        // STANDARD is decided last because isStandard reads the flags gathered so far, notably
        // FAMILY_PLAN.
        if (isStandard(module, familyId, discount, metadata)) {
            metadata.add(ProductFamilyMetadata.STANDARD)
        }
        return metadata
    }

    /**
     * If there is a default_family property defined, we compare it with the actual familyId.
     * Otherwise, we will try to identify a standard product by checking if a product family has
     * both of these properties:
     *  - not any discount
     *  - not any family plan option
     */
    private fun isStandard(
            module: SHRManifestModuleConfiguration,
            familyId: String,
            discount: Int,
            metadata: List<ProductFamilyMetadata>
    ): Boolean {
        // Both sides are compared ignoring case. Once defaultFamily is set, discount and flags are
        // ignored: a discounted family named as default is still STANDARD, and every other family
        // in that module is not.
        return if (module.defaultFamily.isNotNullOrEmpty())
            module.defaultFamily.equals(familyId, true)
        else
            discount == 0 && !metadata.contains(ProductFamilyMetadata.FAMILY_PLAN)
    }

    private fun getNonDiscountedProductFamily(
            productFamilies: List<ProductFamily>,
            discountedProductFamily: ProductFamily
    ): ProductFamily {
        // Counterparts come only from the discounted family's own module.
        val filteredByModuleProductFamilies = productFamilies
                .filter { it.module == discountedProductFamily.module }

        val childSkuId = discountedProductFamily.products.firstOrNull()?.childSkuId
        // A non-empty childSkuId means the counterpart is chosen solely by an id that is equal
        // ignoring case, with no check on discount or flags.
        return if (childSkuId != null && childSkuId.isNotEmpty()) {
            return filteredByModuleProductFamilies.first { nonDiscounted -> nonDiscounted.id.equalsIgnoreCase(discountedProductFamily.id) }
        } else filteredByModuleProductFamilies
                .first {
                    // Otherwise the first family in list order is taken that is isStandard(), or
                    // that has no discount, no introductory or trial flag, and the same
                    // family-plan and add-on flags. first throws NoSuchElementException if none
                    // qualifies.
                    it.isStandard() || (it.discount == 0 &&
                            !it.hasIntroductoryPlans() &&
                            !it.hasFreeTrial() &&
                            it.hasFamilyPlans() == discountedProductFamily.hasFamilyPlans() &&
                            it.hasFamilyPlanAddOn() == discountedProductFamily.hasFamilyPlanAddOn())
                }
    }

    /**
     * These are matched against the provider id in toPaymentProvider and against the family
     * reference in toMetadata.
     */
    private companion object {

        const val PAYPAL = "paypal"

        const val FAMILY_PLAN = "family"

        const val FAMILY_PLAN_ADD_ON = "familystd"

        const val INTRODUCTORY = "subintro"

        const val FREE_TRIAL = "subtrial"

        const val YEARLY_FREE_TRIAL = "yearly_trial_std"

        const val FREE_TRIAL_PERIOD = "P1X"
    }
}
