/*
 * Holds the product family key constant for free-trial plans.
 */
package com.quamelio.peak.domain.product.model

object FreeTrialConstants {
    const val FREE_TRIAL_PRODUCT_FAMILY = "synaptic_new_user_fallback_plans"
}
