/*
 * Resolves an offer for a family id, optional preferred days and tag, and may return null.
 */
package com.quamelio.peak.domain.billing.offer

interface OfferPresentationProvider {
    suspend fun resolveOffer(familyId: String, preferredDays: Int?, offerTag: String?): OfferPresentation?
}
