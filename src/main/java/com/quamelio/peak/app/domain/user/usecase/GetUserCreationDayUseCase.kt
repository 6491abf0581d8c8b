/*
 * Turns the user's creation time in milliseconds into an integer day id with TimeUtils.getDayId.
 * Other use cases subtract this id from today's id to count days since creation.
 */
package com.quamelio.peak.app.domain.user.usecase

import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.time.TimeUtils
import javax.inject.Inject

class GetUserCreationDayUseCase @Inject constructor(
    private val userService: IUserService
) {
    operator fun invoke(): Int =
        TimeUtils.getDayId(userService.getUser().created.time)
}
