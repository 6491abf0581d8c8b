/*
 * Pairs each user flow with its string label, and EMPTY carries an empty string.
 */
package com.quamelio.peak.app.domain.ftuev2.usecase

enum class UserFlows(val userFlow: String) {
    NEW_USER("NewUser"),
    ONBOARDING_PAGE("Onboarding_Page"),
    EXISTINGUSER_UNVERIFIEDACCOUNT("ExistingUser_UnverifiedAccount"),
    GUEST_USER("GuestUser"),
    PURCHASE_FLOW("PurchaseFlow"),
    EMPTY("")
}
