/*
 * Tells whether the current user has a pending web report by passing the user-service user to the
 * assessments repository; callers invoke it directly as a function.
 */
package com.quamelio.peak.app.domain.assessments

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import javax.inject.Inject

class HasPendingWebReportUseCase @Inject constructor(
    private val assessmentsRepository: AssessmentsRepository,
    private val userService: IUserService
) {

    operator fun invoke(): Boolean {
        return assessmentsRepository.hasPendingWebReport(userService.getUser())
    }
}
