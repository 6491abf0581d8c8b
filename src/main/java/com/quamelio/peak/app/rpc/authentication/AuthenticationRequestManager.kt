/*
 * Sends registration and login requests and turns each server reply into one IAuthListener
 * callback. Each public method takes a prepared Call from the IAuthRequest and passes it, with the
 * listener and tag, to one of two senders. The anonymous sender clones the call and runs it
 * synchronously, and the others enqueue it. Both use isAuthSuccess to choose between
 * onAuthSuccess, which gets the elapsed milliseconds, and onAuthFailure with an SHRLoginException.
 */
package com.quamelio.peak.app.rpc.authentication

import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toothpick.ProvidesSingletonInScope
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ProvidesSingletonInScope
class AuthenticationRequestManager
@Inject
constructor() {

    // A reply succeeds only when the status is 2xx, a body was parsed, its response is a
    // SharperUserResponse and metaResponse has code 0. A 200 reply with code 3, for example,
    // counts as a failure.
    private fun isAuthSuccess(response: Response<OperationResult>): Boolean {
        val body = response.body()
        return body != null && response.isSuccessful
                && body.response is SharperUserResponse
                && body.metaResponse != null
                && body.metaResponse.code == 0
    }

    /**
     * Calling this prior to authentication
     */
    fun anonymousRegistration(authRequest: IAuthRequest, listener: IAuthListener, tag: String) {
        // Unlike the other entry points, this blocks the calling thread until the response arrives
        // or an IOException is thrown.
        sendAnonymousRegistrationRequest(
            authRequest,
            authRequest.anonymousRegistrationEndpoint,
            listener,
            tag
        )
    }

    // This method and the login variants below differ only in which endpoint Call they read from
    // authRequest, and all of them use the asynchronous sender.
    fun registration(authRequest: IAuthRequest, listener: IAuthListener, tag: String) {
        sendAuthenticationRequest(authRequest, authRequest.registrationEndpoint, listener, tag)
    }

    fun login(authRequest: IAuthRequest, listener: IAuthListener, tag: String) {
        sendAuthenticationRequest(authRequest, authRequest.loginEndpoint, listener, tag)
    }

    fun loginWithResetPassword(authRequest: IAuthRequest, listener: IAuthListener, tag: String) {
        sendAuthenticationRequest(authRequest, authRequest.loginWithResetPasswordEndpoint, listener, tag)
    }

    fun loginWithOTP(authRequest: IAuthRequest, listener: IAuthListener, tag: String) {
        sendAuthenticationRequest(authRequest, authRequest.loginWithOTPEndpoint, listener, tag)
    }

    fun registrationWithOTP(authRequest: IAuthRequest, listener: IAuthListener, tag: String) {
        sendAuthenticationRequest(authRequest, authRequest.registerWithOTPEndpoint, listener, tag)
    }

    private fun sendAnonymousRegistrationRequest(authRequest: IAuthRequest,
                                                 registration: Call<OperationResult>,
                                                 listener: IAuthListener,
                                                 tag: String) {
        val initializingTime = TimeUtils.currentTimeMillis()
        try {
            // A Retrofit Call can run only once, so the clone leaves the Call held by authRequest
            // unexecuted and reusable.
            val registrationClone = registration.clone()
            // A network or read failure throws IOException, which the catch below reports as
            // ERROR_CREATING_USER.
            val response = registrationClone.execute()

            if (isAuthSuccess(response)) {
                // isAuthSuccess has already checked the body, so this only narrows the nullable
                // type.
                val operationResult = response.body() ?: throw IllegalArgumentException("Required value was null.")
                PeakLog.debug(
                    "AuthenticationManager", null,
                    "Anonymously registered"
                )

                listener.onAuthSuccess(operationResult.response as SharperUserResponse,
                    authRequest,
                    TimeUtils.currentTimeMillis() - initializingTime,
                    1,
                    tag)
            } else {
                PeakLog.error(tag, null, "Anonymous Registration request error")
                // Every rejected reply maps to ERROR_CREATING_USER here, while the asynchronous
                // path passes on the server's code.
                listener.onAuthFailure(
                    SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_CREATING_USER),
                    authRequest
                )
            }
        } catch (exception: IOException) {
            PeakLog.error(tag, exception, "Anonymous Registration request error")
            listener.onAuthFailure(
                SHRLoginException(SHRLoginException.LoginErrorCode.ERROR_CREATING_USER),
                authRequest
            )
        }

    }

    private fun sendAuthenticationRequest(authRequest: IAuthRequest,
                                          authenticationCall: Call<OperationResult>,
                                          listener: IAuthListener,
                                          tag: String) {
        // The start time is read before enqueue, so the reported duration includes queueing and
        // network time.
        val initializingTime = TimeUtils.currentTimeMillis()
        authenticationCall.enqueue(object : Callback<OperationResult> {
            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                PeakLog.debug("AuthenticationManager", null, "Server response code : " + response.code())
                val body = response.body()
                if (isAuthSuccess(response)) {
                    PeakLog.debug("AuthenticationManager", null, "Authentication request successful - instanceof SharperUserResponse - metaResponse code == 0")
                    val operationResult = body ?: throw IllegalArgumentException("Required value was null.")
                    PeakLog.debug("AuthenticationManager", null,
                        "Authentication request successful")

                    listener.onAuthSuccess(
                        operationResult.response as SharperUserResponse,
                        authRequest,
                        TimeUtils.currentTimeMillis() - initializingTime,
                        1, tag
                    )
                } else if (body?.metaResponse != null) {
                    // Because Retrofit fills body() only for 2xx statuses, this branch gets 2xx
                    // replies that failed the check. Code 7 gives SHRLoginException(7), and a
                    // code-0 reply whose response isn't a SharperUserResponse also lands here,
                    // with code 0.
                    PeakLog.debug("AuthenticationManager", null,
                        "Authentication request failure but body isn't null - response code: " + body.metaResponse.code)

                    listener.onAuthFailure(
                        SHRLoginException(body.metaResponse.code),
                        authRequest
                    )
                } else {
                    // This branch covers non-2xx statuses, whose body() is null, and 2xx replies
                    // without metaResponse, and both use the fixed code 4.
                    PeakLog.debug("AuthenticationManager", null,
                        "Authentication request failure - no meta response")

                    listener.onAuthFailure(
                        SHRLoginException(4), authRequest
                    )
                }
            }

            // Transport errors and unreadable bodies share code 4, and the Throwable's message
            // only goes to the debug log.
            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                PeakLog.debug("AuthenticationManager", null, "Authentication request failure - request error!")
                PeakLog.debug("AuthenticationManager", null, "Error: " + t.message)
                listener.onAuthFailure(
                    SHRLoginException(4), authRequest
                )
            }
        })
    }

    companion object {
        private const val TAG = "AuthenticationManager"
        private const val MAX_NUMBER_OF_RETRIES = 1
    }
}
