/*
 * Each call to get() builds a fresh Retrofit for the game server, with a default Jackson converter
 * and the logging extension. Unlike most providers here it is public. The module's
 * providesSingleton keeps the first instance.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.extensions.addLoggingInterceptor
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class GameServerRetrofitInstanceProvider @Inject constructor() : Provider<Retrofit> {
    override fun get(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.service.example/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addLoggingInterceptor()
            .build()
    }
}
