/*
 * Provides the user repository's account reset by running the remote data source call on the IO
 * dispatcher from the injected provider, so callers can suspend on it from any thread. The data
 * source's Result is what the caller receives.
 */
package com.quamelio.peak.data.user.repository

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.user.repository.datasource.UserRemoteDataSource
import com.quamelio.peak.domain.user.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DefaultUserRepository @Inject constructor(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : UserRepository {

    override suspend fun resetUserProgress(): Result<SharperUserResponse> =
        withContext(coroutineDispatcherProvider.io) {
            userRemoteDataSource.resetUserProgress().onSuccess {
            }
        }
}
