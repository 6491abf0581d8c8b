/*
 * Locks content for any user whose current profile is not premium, reading the user again on each
 * check.
 */
package com.quamelio.peak.app.model.billing.locker

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.games.model.game.locker.ILocker

open class Locker(
    private val userService: IUserService
) : ILocker {

    override fun isLocked() =  !userService.user.isPremium()
}
