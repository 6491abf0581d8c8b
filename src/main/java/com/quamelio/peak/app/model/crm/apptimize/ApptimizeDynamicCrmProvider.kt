/*
 * Picks a discount product family for a non-pro user from an Apptimize list of day ranges. The
 * first entry whose range holds the user's days since signup names the family; with no match, or
 * an empty list, the registry's default is returned, and pro users get null.
 */
package com.quamelio.peak.app.model.crm.apptimize

import com.apptimize.ApptimizeVar
import com.quamelio.peak.app.model.crm.Discount
import com.quamelio.peak.app.model.crm.DynamicCrmProvider
import com.quamelio.peak.app.model.crm.parser.DynamicCrmParser
import com.quamelio.peak.app.model.user.UserService
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import javax.inject.Inject

class ApptimizeDynamicCrmProvider @Inject constructor(
    private val userService: UserService,
    private val productFamilyRegistry: ProductFamilyRegistry,
    private val crmParser: DynamicCrmParser
) : DynamicCrmProvider {

    override fun getDiscount(): Discount? {
        val user = userService.getUser().run {
            // This return leaves getDiscount itself, not just run, so pro users get null.
            if (isPro()) return null
            else this
        }

        return ApptimizeVar
                .createListOfStrings("android_crm_discount", listOf())
                .value()
                .mapNotNull {
                    // Entries have the form "<name>:<min>...<max>"
                    if (it.isNullOrBlank()) {
                        null
                    } else {
                        val name = it.substringBefore(":")
                        // For "spring:0...7" the name is "spring" and the bounds are 0 and 7, an
                        // inclusive range; an entry without "..." or with non-number bounds
                        // throws.
                        val bounds = it.removePrefix("$name:").split("...")
                        DynamicCrmProvider.DiscountRange(name, bounds[0].toInt(), bounds[1].toInt())
                    }
                }
                .find { user.getDaysSinceSignup() in (it.min..it.max) }
                ?.name
                .let { name ->
                    if (name != null) productFamilyRegistry.getFamily(name)
                    else productFamilyRegistry.getDefaultFamily()
                }
    }
}
