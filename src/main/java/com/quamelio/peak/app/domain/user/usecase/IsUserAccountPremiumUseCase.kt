/*
 * Returns the isPremium flag of the user that the user service gives back on each call.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject

class IsUserAccountPremiumUseCase @Inject constructor(
    private val userService: IUserService
) {

    operator fun invoke(): Boolean = userService.getUser().isPremium
}
