package com.quamelio.peak.app.model.billing.locker

import com.quamelio.peak.app.model.user.service.IUserService

/**
 * Locker logic for games available only to Rewarded Video.
 * Locks for users who are not premium.
 */
class RewardedVideoLocker(
    userService: IUserService
) : Locker(userService)
