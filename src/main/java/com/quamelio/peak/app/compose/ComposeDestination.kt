/*
 * Maps each destination to the fully qualified fragment class name that is loaded by reflection.
 */
package com.quamelio.peak.app.compose

enum class ComposeDestination(val className: String) {
    UPSELL("com.quamelio.peak.ui.feature.billing.UpsellFragment")
}
