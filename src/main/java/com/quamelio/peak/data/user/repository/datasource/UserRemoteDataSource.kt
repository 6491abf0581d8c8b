/*
 * Declares the remote call that resets the user's progress, giving back the server's user response
 * wrapped in a Result.
 */
package com.quamelio.peak.data.user.repository.datasource

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.common.util.result.Result

interface UserRemoteDataSource {
    suspend fun resetUserProgress(): Result<SharperUserResponse>
}
