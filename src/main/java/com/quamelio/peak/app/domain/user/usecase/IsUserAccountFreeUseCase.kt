/*
 * Returns the negation of isPremium, so on every call it gives the opposite of
 * IsUserAccountPremiumUseCase.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.model.user.service.IUserService
import javax.inject.Inject

class IsUserAccountFreeUseCase @Inject constructor(
    private val userService: IUserService
) {

    fun execute(): Boolean = !userService.getUser().isPremium
}
