/*
 * Describes a Retrofit GET endpoint that fetches assessments using the session token, language and
 * an optional age as query parameters, and returns an untyped operation result.
 */
package com.quamelio.peak.data.assessments.repository.datasource.remote

import com.quamelio.game.message.OperationResult

import retrofit2.http.GET
import retrofit2.http.Query

interface AssessmentsApi {

    @GET("/api/assessments")
    suspend fun getAssessments(
        @Query(PARAM_SESSION_TOKEN) sessionToken: String,
        @Query(PARAM_LANGUAGE) language: String,
        @Query(PARAM_AGE) age: Int?
    ): OperationResult

    companion object {
        const val PARAM_SESSION_TOKEN = "sessionToken"
        const val PARAM_LANGUAGE = "language"
        const val PARAM_AGE = "age"
    }
}
