/*
 * Looks up the current user and asks the assessments repository for that user's pending web
 * report, returning the nullable item; callers invoke the use case directly as a function.
 */
package com.quamelio.peak.app.domain.assessments

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import javax.inject.Inject

class GetPendingWebReportUseCase @Inject constructor(
    private val assessmentsRepository: AssessmentsRepository,
    private val userService: IUserService
) {

    operator fun invoke(): AssessmentReportItem? {
        return assessmentsRepository.getPendingWebReport(userService.getUser())
    }
}
