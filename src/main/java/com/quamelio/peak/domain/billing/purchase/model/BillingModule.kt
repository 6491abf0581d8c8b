/*
 * Maps known module identifier strings to enum entries, with OTHER as the catch-all.
 */
package com.quamelio.peak.domain.billing.purchase.model

enum class BillingModule(val identifier: String) {
    PEAK_MODULE("com.quamelio.module.peak.PeakModule"),
    FAMILY_ADD_ON("com.quamelio.module.peak.PeakFamilyAddOnModule"),
    WIZARD("com.quamelio.module.cam.WizardModule"),
    CAMBRIDGE("com.quamelio.module.cam.CambridgeModule"),
    OTHER("other");

    companion object {
        /**
         * Does a linear search over all entries; an unmatched string such as "x" yields OTHER, as
         * does the literal "other".
         */
        fun fromIdentifier(identifier: String) = BillingModule.values().find { it.identifier == identifier } ?: OTHER
    }
}
