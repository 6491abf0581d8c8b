package com.quamelio.peak.app.ftuegrouping.resolution

import com.quamelio.peak.app.ftuegrouping.flow.SkillAnswerAccumulator
import com.quamelio.peak.app.ftuegrouping.model.UserOnboardingContext
import com.quamelio.peak.app.model.ftue.SHROnBoardingSkillQuestion
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.log.PeakLog
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds a [UserOnboardingContext] from the data the user has answered so far.
 *
 * - `age`: derived from the date of birth on the user held by [IUserService];
 *   `null` when there is no user, no date of birth, or a non-positive age.
 * - `selectedSkills`: the category ids held by [SkillAnswerAccumulator] when it
 *   has answers; otherwise the selected skill categories from the user record.
 */
@Singleton
class UserOnboardingContextBuilder
    @Inject
    constructor(
        private val userService: IUserService,
        private val skillAnswers: SkillAnswerAccumulator,
    ) {
        fun build(): UserOnboardingContext =
            UserOnboardingContext(
                age = age(),
                selectedSkills = selectedSkills(),
            ).also { context ->
                val user = userService.getUser()
                PeakLog.debug(
                    TAG,
                    null,
                    "build: age=${context.age} doB=${user?.doB} skills=${context.selectedSkills}",
                )
            }

        private fun age(): Int? {
            val user = userService.getUser() ?: return null
            val dob = user.doB ?: return null
            // A zero or negative result becomes null, so candidates with age bounds will not match
            // this user.
            return UserDetailsUtils.getAge(dob).takeIf { it > 0 }
        }

        private fun selectedSkills(): Set<String> {
            // Once the accumulator has answers, the user record is ignored, even if those answers
            // select no categories.
            if (skillAnswers.hasAnswers()) {
                return skillAnswers.selectedCategoryIds()
            }
            // Fallback: selected SHROnBoardingSkillQuestion entries on the user,
            // mapped to their category ids.
            val selected = userService.getUser()?.selectedSkills.orEmpty()
            // Entries of other types are dropped, a null isSelected counts as unselected, entries
            // without a category id are skipped, and duplicate ids collapse into one.
            return selected
                .filterIsInstance<SHROnBoardingSkillQuestion>()
                .filter { it.isSelected == true }
                .mapNotNull { it.category?.id }
                .toSet()
        }

        private companion object {
            private const val TAG = "OnboardingContext"
        }
    }
