/*
 * Enumerates three offer cases, one of which means no offer.
 */
package com.quamelio.peak.app.model.dynamicScreen

// Enums
enum class OfferScenario {
    FREE_TRIAL, DISCOUNT, NO_OFFER
}
