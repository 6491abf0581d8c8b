/*
 * Loads assessments from the remote source on the IO dispatcher, converts them, and caches them in
 * the local data source, which the lookup methods then read synchronously. getAssessment,
 * getReport and getReports filter that cached list by type and report id, giving null or an empty
 * list when nothing matches. A private SharedPreferences file holds one flag that hides the
 * pending web report once dismissed, and logout clears that file. The in-memory load flag is set
 * by a successful load or by setLoadCompleted.
 */
package com.quamelio.peak.data.assessments.repository

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.assessments.repository.datasource.local.AssessmentsLocalDataSource
import com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsRemoteDataSource
import com.quamelio.peak.domain.assessments.model.AssessmentItem
import com.quamelio.peak.domain.assessments.model.AssessmentReportItem
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import com.quamelio.peak.domain.user.model.User
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DefaultAssessmentsRepository @Inject constructor(
    private val assessmentsRemoteDataSource: AssessmentsRemoteDataSource,
    internal val assessmentsLocalDataSource: AssessmentsLocalDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val application: Application
) : AssessmentsRepository {

    /**
     * Stays false until a successful load or a setLoadCompleted call; a failed load leaves it as
     * it was.
     */
    private var isLoadCompleted = false

    /**
     * Lazy, so the preferences file is opened only on first use by the pending-report or logout
     * methods.
     */
    private val preferences: SharedPreferences by lazy {
        application.getSharedPreferences(ASSESSMENTS_PREFERENCES, Activity.MODE_PRIVATE)
    }

    override fun getAllAssessments(): List<AssessmentItem> {
        return assessmentsLocalDataSource.assessments
    }

    override fun isLoadCompleted(): Boolean {
        return isLoadCompleted
    }

    fun setLoadCompleted(isLoadCompleted: Boolean) {
        this.isLoadCompleted = isLoadCompleted
    }

    override suspend fun loadAssessments(language: String, age: Int?): Result<List<AssessmentItem>> {
        return withContext(coroutineDispatcherProvider.io) {
            // A null assessments payload becomes an empty list, so a successful response always
            // replaces the cache, even when it holds nothing.
            val result: Result<List<AssessmentItem>> =
                when (val response = assessmentsRemoteDataSource.getAssessments(language, age)) {
                    is Result.Error -> response
                    is Result.Success -> Result.success(
                        response.data.assessments?.toAssessments() ?: emptyList()
                    )
                }
            // On error the cache and the load flag keep their previous values; only the log line
            // is written.
            result
                .onError {
                    Log.e(TAG, "Failed to load assessments")
                }
                .onSuccess { assessments ->
                    assessmentsLocalDataSource.assessments = assessments
                    isLoadCompleted = true
                }
        }
    }

    /**
     * Returns the first cached item of that type, or null before any successful load.
     */
    override fun getAssessment(assessmentType: AssessmentType): AssessmentItem? {
        return assessmentsLocalDataSource.assessments
            .find { it.type == assessmentType }
    }

    override fun getReport(
        assessmentType: AssessmentType,
        reportId: String
    ): AssessmentReportItem? {
        return getAssessment(assessmentType)
            ?.reports
            ?.find { it.id == reportId }
    }

    override fun getReports(assessmentType: AssessmentType): List<AssessmentReportItem> {
        return getAssessment(assessmentType)
            ?.reports ?: emptyList()
    }

    /**
     * Returns null once dismissed, or when the user is null or has not completed FTUE; otherwise,
     * among web-sourced reports of the five listed types, it picks the one with the greatest
     * updatedAt, or null if there are none.
     */
    override fun getPendingWebReport(user: User?): AssessmentReportItem? {
        val completed = preferences.getBoolean(ASSESSMENTS_PREFERENCE_ONBOARDING_REPORT_COMPLETED, false)

        if (completed || user?.isFTUECompleted != true) return null

        return sequenceOf(
            AssessmentType.GENERALIQTEST,
            AssessmentType.IQTEST,
            AssessmentType.BURNOUT,
            AssessmentType.ATTENTIONCONTROL,
            AssessmentType.COGNITIVETEST
        )
            .flatMap { getReports(it).asSequence() }
            .filter { it.source == AssessmentReportItem.Source.WEB }
            .maxByOrNull { it.updatedAt }
    }

    override fun dismissPendingWebReport() {
        preferences.edit {
            putBoolean(ASSESSMENTS_PREFERENCE_ONBOARDING_REPORT_COMPLETED, true)
        }
    }

    override fun handleLogout() {
        // commit = true writes synchronously, so the cleared file, including the dismissal flag,
        // is on disk before logout continues.
        preferences.edit(commit = true) {
            clear()
        }
    }

    private companion object {
        const val TAG = "AssessmentsRepository"

        const val ASSESSMENTS_PREFERENCES = "AssessmentsPreferences"
        const val ASSESSMENTS_PREFERENCE_ONBOARDING_REPORT_COMPLETED =
            "AssessmentsPreferenceOnboardingReportCompleted"
    }
}
