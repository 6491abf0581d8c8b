/*
 * Reports the user's isFTUECompleted value as returned by the user service, read anew on each
 * call.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject

internal class HasUserCompletedFtueUseCase @Inject constructor(
    private val userService: IUserService
) {

    fun execute(): Boolean = userService.getUser().isFTUECompleted
}
