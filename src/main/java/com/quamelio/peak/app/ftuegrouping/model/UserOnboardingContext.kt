package com.quamelio.peak.app.ftuegrouping.model

/**
 * Onboarding user data, decoupled from any Android-specific types.
 */
data class UserOnboardingContext(
    val age: Int? = null,
    val selectedSkills: Set<String> = emptySet()
)
