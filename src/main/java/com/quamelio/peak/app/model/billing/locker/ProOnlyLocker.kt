/*
 * Locker variant that keeps the premium-only rule inherited from Locker.
 */
package com.quamelio.peak.app.model.billing.locker

import com.quamelio.peak.app.model.user.service.IUserService

class ProOnlyLocker(
    userService: IUserService
) : Locker(userService)
