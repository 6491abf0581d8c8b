/*
 * Declares a suspend call that fetches assessments for a language and an optional age, with the
 * outcome wrapped in a Result.
 */
package com.quamelio.peak.data.assessments.repository.datasource.remote

import com.quamelio.peak.common.util.result.Result

interface AssessmentsRemoteDataSource {

    suspend fun getAssessments(language: String, age: Int?): Result<AssessmentsResponse>
}
