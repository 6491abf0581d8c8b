/*
 * Asks the user repository to reset the user's progress on the server. The block passed to
 * onSuccess receives the returned user response. It first merges that response into the user
 * service, and only after that asks the logout controller to reset progress and restart the app
 * with the injected context. The repository's Result is returned to the caller.
 */
package com.quamelio.peak.app.domain.user.usecase

import android.content.Context
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.user.repository.DefaultUserRepository
import javax.inject.Inject

internal class ResetUserProgressUseCase @Inject constructor(
    private val userService: IUserService,
    private val userRepository: DefaultUserRepository,
    private val logoutController: SHRLogoutController,
    private val context: Context
) {
    suspend fun execute(): Result<SharperUserResponse> =
        userRepository.resetUserProgress().onSuccess {
            userService.mergeUser(it)
            logoutController.resetProgressAndRestart(context)
        }
}
