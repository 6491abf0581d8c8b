/*
 * Contract for loading assessments for a language and optional age, then looking up assessments
 * and their reports by type. hasPendingWebReport is built on getPendingWebReport, so
 * implementations only need to supply the latter.
 */
package com.quamelio.peak.domain.assessments.repository

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.user.model.User

interface AssessmentsRepository {
    fun getAssessment(assessmentType: AssessmentType): AssessmentItem?
    fun getAllAssessments(): List<AssessmentItem>

    fun getReport(assessmentType: AssessmentType, reportId: String): AssessmentReportItem?
    fun getReports(assessmentType: AssessmentType): List<AssessmentReportItem>

    fun isLoadCompleted(): Boolean
    suspend fun loadAssessments(language: String, age: Int?): Result<List<AssessmentItem>>

    fun handleLogout()

    /**
     * Takes a nullable user, while hasPendingWebReport requires a non-null one.
     */
    fun getPendingWebReport(user: User?): AssessmentReportItem?

    fun hasPendingWebReport(user: User): Boolean = getPendingWebReport(user) != null

    fun dismissPendingWebReport()

}
