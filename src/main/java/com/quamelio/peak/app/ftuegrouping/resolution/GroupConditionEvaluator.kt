package com.quamelio.peak.app.ftuegrouping.resolution

import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupCandidate
import com.quamelio.peak.app.ftuegrouping.model.UserOnboardingContext
import javax.inject.Inject

/**
 * Pure condition matcher for a single [ScreenGroupCandidate].
 *
 * A candidate's optional `minAge`/`maxAge`, `skillSelected` and
 * `skillUnSelected` are combined with AND semantics; an absent (`null`)
 * condition imposes no constraint of that kind - matching everyone with
 * respect to it.
 *
 * This is deliberately pure: it depends only on an already-built
 * [UserOnboardingContext], so it carries no logger and performs no I/O.
 */
class GroupConditionEvaluator
    @Inject
    constructor() {
        /**
         * Returns `true` when [context] satisfies every condition declared on
         * [candidate]; otherwise `false`. A candidate declaring no conditions at
         * all matches everyone.
         */
        fun matches(
            candidate: ScreenGroupCandidate,
            context: UserOnboardingContext,
        ): Boolean = matchesAge(candidate, context.age) && matchesSkills(candidate, context.selectedSkills)

        private fun matchesAge(
            candidate: ScreenGroupCandidate,
            age: Int?,
        ): Boolean {
            val minAge = candidate.minAge
            val maxAge = candidate.maxAge
            // With no bounds, the age is not read at all, so an unknown age still matches here.
            if (minAge == null && maxAge == null) return true
            // A candidate with any bound never matches an unknown age. It is not treated as
            // passing.
            if (age == null) return false
            // Both bounds are inclusive. For minAge=18 and maxAge=30, ages 18 and 30 match, while
            // 17 and 31 do not.
            if (minAge != null && age < minAge) return false
            if (maxAge != null && age > maxAge) return false
            return true
        }

        private fun matchesSkills(
            candidate: ScreenGroupCandidate,
            selectedSkills: Set<String>,
        ): Boolean {
            val skillSelected = candidate.skillSelected.orEmpty()
            val skillUnSelected = candidate.skillUnSelected.orEmpty()
            // An empty required set always passes, because containsAll of nothing is true.
            if (!selectedSkills.containsAll(skillSelected)) return false
            // Selecting any one excluded skill rejects the candidate, even if all its required
            // skills are present.
            if (skillUnSelected.any { it in selectedSkills }) return false
            return true
        }
    }
