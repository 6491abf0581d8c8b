/*
 * Holds the result of an email sign-in: either a success that bundles the user response and auth
 * request, or a failure that wraps a login exception.
 */
package com.quamelio.peak.app.ui.login

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException

sealed class SignInByEmailResult {
    /**
     * numberOfTries and tag are stored exactly as given; nothing here checks their values.
     */
    data class Success(val userResponse: SharperUserResponse,
                       val authRequest: IAuthRequest,
                       val numberOfTries: Int,
                       val tag: String) : SignInByEmailResult()
    data class Failure(val exception: SHRLoginException) : SignInByEmailResult()
}
