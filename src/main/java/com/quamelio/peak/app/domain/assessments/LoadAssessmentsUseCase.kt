/*
 * Loads assessments for the current user in one suspend call, handing the language code of the
 * selected locale and the user's age to the assessments repository.
 */
package com.quamelio.peak.app.domain.assessments

import android.content.Context
import com.quamelio.peak.app.model.language.ILocaleService
import com.quamelio.peak.app.model.user.details.UserDetailsUtils
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import javax.inject.Inject

class LoadAssessmentsUseCase @Inject constructor(
    private val assessmentsRepository: AssessmentsRepository,
    private val localeService: ILocaleService,
    private val userService: IUserService
) {

    suspend fun execute(context: Context) {
        val locale = localeService.getSelectedLocale(context).language
        // With no date of birth the age stays null and is passed on as null.
        val age = userService.getUser().doB?.let { UserDetailsUtils.getAge(it) }
        assessmentsRepository.loadAssessments(locale, age)
    }
}
