/*
 * Returns the creation Date of the user that the user service gives back, asking the service on
 * every call.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.model.user.service.IUserService
import java.util.Date
import javax.inject.Inject

internal class GetUserCreationDateUseCase @Inject constructor(
    private val userService: IUserService
) {

    fun execute(): Date = userService.getUser().created
}
