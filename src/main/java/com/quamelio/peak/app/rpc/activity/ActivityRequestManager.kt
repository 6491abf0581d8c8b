/*
 * Fetches the current user's activity from the game server and hands it to an IActivityListener.
 * Each instance builds its own Retrofit client once, with a Jackson converter and a logging
 * interceptor. getUserActivity reads the session string from IUserService and enqueues an
 * asynchronous call. Each outcome ends in one listener call: onActivityReceived with the parsed
 * response, or onActivityRequestFailed(null).
 */
package com.quamelio.peak.app.rpc.activity

import com.quamelio.game.message.OperationResult
import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.flowcontroller.activity.IActivityListener
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.api.GameServerApi
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import javax.inject.Inject

class ActivityRequestManager @Inject constructor(private val userService: IUserService) {
    private val gameServerApi: GameServerApi

    init {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl("https://api.backend.example/sharper/")
            .addConverterFactory(JacksonConverterFactory.create())

        gameServerApi = retrofitBuilder
            .addLoggingInterceptor()
            .build()
            .create(GameServerApi::class.java)
    }

    fun getUserActivity(listener: IActivityListener) {
        // A missing user, session object or session string skips the network and fails the
        // listener at once, synchronously, before getUserActivity returns.
        if (userService.user != null && userService.user.session != null && userService.user.session.session != null) {
            val call = gameServerApi.getUserActivity(userService.user.session.session)
            // enqueue returns immediately, and the listener is called later from the Retrofit
            // callback.
            call.enqueue(object : Callback<OperationResult> {
                override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                    val `object` = response.body()
                    // Only a 2xx body whose response is an ActivityResponse reaches the listener.
                    // Other status codes, empty bodies and other response types fail the
                    // listener with null.
                    if (response.isSuccessful && `object` != null && `object`.response is ActivityResponse) {
                        listener.onActivityReceived(`object`.response as ActivityResponse)
                    } else {
                        listener.onActivityRequestFailed(null)
                    }
                }

                // Network errors and unreadable bodies end up here, and the Throwable is dropped.
                override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                    listener.onActivityRequestFailed(null)
                }
            })
        } else {
            listener.onActivityRequestFailed(null)
        }
    }
}
