/*
 * Resets the user's account on the server by calling the user API with the current session token.
 * Any throwable from that call becomes an error Result instead of propagating; the Result holding
 * the raw operation result then goes through transformRawResult to become a SharperUserResponse
 * result. The outcome is logged at debug level on success or error level on failure before being
 * returned.
 */
package com.quamelio.peak.data.user.repository.datasource.remote

import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.extensions.transformRawResult
import com.quamelio.peak.data.user.repository.datasource.UserRemoteDataSource
import com.quamelio.peak.domain.session.SessionProvider
import javax.inject.Inject

@Suppress("TooGenericExceptionCaught")
class PeakUserRemoteDataSource @Inject constructor(
    private val userApi: UserApi,
    private val sessionProvider: SessionProvider
) : UserRemoteDataSource {

    override suspend fun resetUserProgress(): Result<SharperUserResponse> = try {
        Result.success(userApi.resetAccount(sessionProvider.session.session))
    } catch (ex: Throwable) {
        Result.error(ex)
    }.transformRawResult<SharperUserResponse>()
        .onSuccess {
            PeakLog.debug(TAG, message = "$it")
        }
        .onError {
            PeakLog.error(TAG, throwable = it, message = "Response not valid: $it")
        }

    private companion object {
        /**
         * Tag shared by the debug and error log calls above.
         */
        const val TAG = "PeakUserDataSource"
    }
}
