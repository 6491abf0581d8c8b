package com.quamelio.peak.app.ftuegrouping.resolution

import com.quamelio.peak.app.ftuegrouping.flow.GroupScreenSideEffectHandler
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupCandidate
import com.quamelio.peak.app.ftuegrouping.model.ScreenGroupFlowConfig
import com.quamelio.peak.app.ftuegrouping.model.UserOnboardingContext
import com.quamelio.peak.common.util.log.PeakLog
import java.util.Locale
import javax.inject.Inject

/**
 * Resolves which screen-group candidate to show:
 *
 *  - [resolveCandidate] - walks a group's candidate list top -> bottom and
 *    returns the FIRST candidate with a non-blank groupVariantToShow whose
 *    conditions pass. The list ordering alone decides the winner.
 *
 *  - [resolveGroup] - thin wrapper resolving a group's candidate at render
 *    time, with debug logging.
 *
 *  - [resolvePrefetch] - resolves [nextGroupKey] ahead of time, unless the
 *    next group is natively handled or its conditions read an input that the
 *    current group collects.
 */
class ScreenGroupResolver
    @Inject
    constructor(
        private val conditionEvaluator: GroupConditionEvaluator,
    ) {
        /**
         * Returns the FIRST candidate whose `groupVariantToShow` is not blank
         * AND whose conditions pass ([GroupConditionEvaluator], AND-Logic),
         * walking the list strictly top -> bottom; `null` if none matches.
         */
        fun resolveCandidate(
            candidates: List<ScreenGroupCandidate>,
            context: UserOnboardingContext,
        ): ScreenGroupCandidate? =
            candidates.firstOrNull { candidate ->
                val variant = candidate.groupVariantToShow
                // A blank variant is skipped even when its conditions pass, so the next entry down
                // can win.
                !variant.isNullOrBlank() && conditionEvaluator.matches(candidate, context)
            }

        /**
         * Thin wrapper around [resolveCandidate] for the current group's own
         * render path. Looks up the group's candidate list in [flowConfig]
         * and returns the matched candidate, or `null` if none matches.
         */
        fun resolveGroup(
            flowConfig: ScreenGroupFlowConfig,
            groupKey: String,
            context: UserOnboardingContext,
        ): ScreenGroupCandidate? {
            val candidates = flowConfig.candidatesFor(groupKey)
            val matched = resolveCandidate(candidates, context)
            PeakLog.debug(
                TAG,
                null,
                "resolveGroup($groupKey): context=$context candidates=${candidates.size} selected=${matched?.groupVariantToShow}",
            )
            return matched
        }

        /**
         * Prefetch guard: returns `null` without resolving when [nextGroupKey]
         * is one of the natively-handled groups, or when any of its candidates
         * has a condition reading an input that [currentGroupKey] collects
         * (see [conditionsWrittenBy] / [conditionsReadBy]) - such groups must
         * be resolved on submit instead. Otherwise resolves [nextGroupKey]'s
         * candidate list against [context].
         */
        fun resolvePrefetch(
            flowConfig: ScreenGroupFlowConfig,
            currentGroupKey: String,
            nextGroupKey: String,
            context: UserOnboardingContext,
        ): ScreenGroupCandidate? {
            // Lowercasing with Locale.US keeps the key comparison independent of the device
            // locale, for example a Turkish dotless i.
            if (nextGroupKey.lowercase(Locale.US) in GroupScreenSideEffectHandler.NATIVE_GROUPS) {
                return null
            }
            val nextCandidates = flowConfig.candidatesFor(nextGroupKey)
            // Only "age" and "skills" steps yield inputs here, so from any other step this set is
            // empty and the guard never fires.
            val currentInputs = conditionsWrittenBy(currentGroupKey)
            // If any candidate, not just the one that would win, reads an input this step
            // collects, resolving now would use the value from before this step's answer.
            // Returning null leaves resolution to submit time.
            val nextReadsCurrentInput =
                nextCandidates.any { candidate ->
                    conditionsReadBy(candidate).any { it in currentInputs }
                }
            if (nextReadsCurrentInput) {
                return null
            }
            // Prefetch uses the same top-to-bottom first-match rule as render time.
            return resolveCandidate(nextCandidates, context)
        }

        /**
         * The user inputs that candidate conditions can read. Only the
         * "age"/"skills" groups collect such input; groupKey is matched
         * case-insensitively.
         */
        private enum class ConditionInput { AGE, SKILLS }

        /** The condition inputs collected at [groupKey]'s own step. */
        private fun conditionsWrittenBy(groupKey: String): Set<ConditionInput> =
            when (groupKey.lowercase(Locale.US)) {
                "age" -> setOf(ConditionInput.AGE)
                "skills" -> setOf(ConditionInput.SKILLS)
                else -> emptySet()
            }

        /** The set of [ConditionInput]s [candidate]'s conditions actually read. */
        private fun conditionsReadBy(candidate: ScreenGroupCandidate): Set<ConditionInput> {
            val inputs = mutableSetOf<ConditionInput>()
            // Declaring either bound counts as reading age, matching how the evaluator checks
            // bounds.
            if (candidate.minAge != null || candidate.maxAge != null) {
                inputs += ConditionInput.AGE
            }
            // Empty lists count as not reading skills, because the evaluator treats them as
            // imposing no constraint.
            if (!candidate.skillSelected.isNullOrEmpty() ||
                !candidate.skillUnSelected.isNullOrEmpty()
            ) {
                inputs += ConditionInput.SKILLS
            }
            return inputs
        }

        private companion object {
            private const val TAG = "ScreenGroupResolver"
        }
    }
