/*
 * An onboarding question identified by id, holding its answer options.
 */
package com.quamelio.peak.domain.skills.rules

interface OnboardingSkillQuestion {
    var id: String
    val answers: List<OnboardingSkillAnswer>
}
