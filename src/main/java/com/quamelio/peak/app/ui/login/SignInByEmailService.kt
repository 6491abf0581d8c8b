/*
 * Runs three email sign-in variants without an activity: password, one-time code and password
 * reset. Each one builds an SHREmailAuthRequest, wraps the caller's two lambdas in an
 * SHRAuthListener and passes both to the shared AuthenticationRequestManager. Each override calls
 * the base listener first, then reports a SignInByEmailResult. Success carries the user response,
 * request, number of API calls and tag; Failure carries the exception. Missing passwords fail at
 * once with ERROR_EMPTY_LOGIN, and no request is sent.
 */
package com.quamelio.peak.app.ui.login

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.authentication.listener.SHRAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.email.SHREmailAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper for executing the email sign-in flow without needing a concrete
 * activity instance. It builds the auth requests and forwards the listener
 * callbacks to the given functions.
 */
@Singleton
class SignInByEmailService @Inject constructor(
    val authenticationRequestManager: AuthenticationRequestManager
) {

    /**
     * Fails before any request when password is null; an empty string is not checked and is sent
     * as is. Otherwise the outcome comes back through the listener as exactly one of the two
     * lambdas per callback.
     */
    fun signIn(
        email: String,
        password: String?,
        source: String?,
        tag: String,
        onSuccess: (SignInByEmailResult.Success) -> Unit,
        onFailure: (SignInByEmailResult.Failure) -> Unit
    ) {
        if (password == null) {
            onFailure(SignInByEmailResult.Failure(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_EMPTY_LOGIN)))
            return
        }
        val authRequest = SHREmailAuthRequest(email, password, source)
        val authListener = object : SHRAuthListener() {
            override fun onAuthSuccess(
                userResponse: SharperUserResponse,
                authRequest: IAuthRequest,
                authTimeFlow: Long,
                numberOfApiCalls: Int,
                tag: String
            ) {
                super.onAuthSuccess(userResponse, authRequest, authTimeFlow, numberOfApiCalls, tag)
                // authTimeFlow reaches only the base listener. The result carries numberOfApiCalls
                // and the tag from the callback, not the method's tag argument.
                onSuccess(SignInByEmailResult.Success(userResponse, authRequest, numberOfApiCalls, tag))
            }

            override fun onAuthFailure(loginException: SHRLoginException, authRequest: IAuthRequest) {
                super.onAuthFailure(loginException, authRequest)
                onFailure(SignInByEmailResult.Failure(loginException))
            }
        }
        authenticationRequestManager.login(authRequest, authListener, tag)
    }

    /**
     * There is no null check because otp is non-null by type. Through the same three-argument
     * constructor, otp takes the password position and type takes the position signIn uses for
     * source.
     */
    fun signInWithOtp(
        email: String,
        otp: String,
        type: String,
        onSuccess: (SignInByEmailResult.Success) -> Unit,
        onFailure: (SignInByEmailResult.Failure) -> Unit
    ) {
        val authRequest = SHREmailAuthRequest(email, otp, type)
        val authListener = object : SHRAuthListener() {
            override fun onAuthSuccess(
                userResponse: SharperUserResponse,
                authRequest: IAuthRequest,
                authTimeFlow: Long,
                numberOfApiCalls: Int,
                tag: String
            ) {
                super.onAuthSuccess(userResponse, authRequest, authTimeFlow, numberOfApiCalls, tag)
                onSuccess(SignInByEmailResult.Success(userResponse, authRequest, numberOfApiCalls, tag))
            }

            override fun onAuthFailure(loginException: SHRLoginException, authRequest: IAuthRequest) {
                super.onAuthFailure(loginException, authRequest)
                onFailure(SignInByEmailResult.Failure(loginException))
            }
        }
        // Uses a fixed tag instead of one from the caller; Success reports whatever tag the
        // manager passes back.
        authenticationRequestManager.loginWithOTP(authRequest, authListener, "SHRBaseLoginActivity")
    }

    /**
     * If either password is null, it fails at once with the same ERROR_EMPTY_LOGIN code as signIn.
     * forcePasswordFlow defaults to 0 and comes before tag, so callers who omit it must name the
     * later arguments.
     */
    fun signInWithResetPassword(
        email: String,
        oldPassword: String?,
        newPassword: String?,
        source: String?,
        forcePasswordFlow: Int = 0,
        tag: String,
        onSuccess: (SignInByEmailResult.Success) -> Unit,
        onFailure: (SignInByEmailResult.Failure) -> Unit
    ) {
        if (oldPassword == null || newPassword == null) {
            onFailure(SignInByEmailResult.Failure(SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_EMPTY_LOGIN)))
            return
        }
        // The five-argument constructor carries both passwords and the flow value, unlike the
        // three-argument form the other methods use.
        val authRequest = SHREmailAuthRequest(email, oldPassword, newPassword, forcePasswordFlow, source)
        val authListener = object : SHRAuthListener() {
            override fun onAuthSuccess(
                userResponse: SharperUserResponse,
                authRequest: IAuthRequest,
                authTimeFlow: Long,
                numberOfApiCalls: Int,
                tag: String
            ) {
                super.onAuthSuccess(userResponse, authRequest, authTimeFlow, numberOfApiCalls, tag)
                onSuccess(SignInByEmailResult.Success(userResponse, authRequest, numberOfApiCalls, tag))
            }

            override fun onAuthFailure(loginException: SHRLoginException, authRequest: IAuthRequest) {
                super.onAuthFailure(loginException, authRequest)
                onFailure(SignInByEmailResult.Failure(loginException))
            }
        }
        authenticationRequestManager.loginWithResetPassword(authRequest, authListener, tag)
    }
}
