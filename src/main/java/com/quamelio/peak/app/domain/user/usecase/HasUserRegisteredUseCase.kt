/*
 * Reports the result of hasRegistered on the user that the user service returns on each call.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject

class HasUserRegisteredUseCase @Inject constructor(
    private val userService: IUserService
) {

    fun execute(): Boolean = userService.getUser().hasRegistered()
}
