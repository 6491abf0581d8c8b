/*
 * An onboarding answer identified by id, with mutable selection state.
 */
package com.quamelio.peak.domain.skills.rules

interface OnboardingSkillAnswer
{
    var id: String
    var isSelected: Boolean
}
