package com.quamelio.peak.app.model.billing.benefit

/**
 * Model class for the benefits of the app.
 */
class BenefitItem(val imageResId: Int, val benefitTitle: String)
