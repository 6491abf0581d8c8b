/*
 * Creates the UserApi proxy from the Retrofit named PEAK_GAME_RETROFIT, so user calls share the
 * game server's client. GameDataDependencyModule binds the result as a singleton.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.user.repository.datasource.remote.UserApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import retrofit2.Retrofit

internal class UserApiProvider @Inject constructor(
    @Named(PEAK_GAME_RETROFIT) private val retrofit: Retrofit
) : Provider<UserApi> {

    override fun get(): UserApi {
        return retrofit.create(UserApi::class.java)
    }
}
