/*
 * Declares a suspending operation returning a Result that wraps a SharperUserResponse.
 */
package com.quamelio.peak.domain.user.repository

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.common.util.result.Result

interface UserRepository {
    suspend fun resetUserProgress(): Result<SharperUserResponse>
}
