/*
 * Calls the assessments endpoint with the current session token and wraps the outcome in a Result.
 * It then converts the raw operation result into an AssessmentsResponse and logs either the
 * response or the error.
 */
package com.quamelio.peak.data.assessments.repository.datasource.remote

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.extensions.transformRawResult
import com.quamelio.peak.domain.session.SessionProvider

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class DefaultAssessmentsRemoteDataSource @Inject constructor(
    private val assessmentsApi: AssessmentsApi,
    private val sessionProvider: SessionProvider
) : AssessmentsRemoteDataSource {

    override suspend fun getAssessments(language: String, age: Int?): Result<AssessmentsResponse> =
        (try {
            Result.success(
                assessmentsApi.getAssessments(
                    sessionToken = sessionProvider.session.session,
                    language = language,
                    age = age
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation still propagates instead of
            // turning into an error result.
            throw e
        } catch (e: Throwable) {
            // Any other failure is returned as an error result rather than thrown from here.
            Result.error(e)
        })
            .transformRawResult<AssessmentsResponse>()
            .onSuccess { PeakLog.debug(TAG, message = "$it") }
            .onError { PeakLog.error(tag = TAG, throwable = it, message = "Response not valid: $it") }

    private companion object {
        const val TAG = "AssessmentsDataSource"
    }
}
