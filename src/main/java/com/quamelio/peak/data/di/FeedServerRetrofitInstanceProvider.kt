/*
 * Builds a new Retrofit instance on every get call, bound to the feed server's base address and
 * reading responses with a Jackson converter.
 */
package com.quamelio.peak.data.di

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class FeedServerRetrofitInstanceProvider @Inject constructor() : Provider<Retrofit> {

    override fun get(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://feed.example/")
            .addConverterFactory(JacksonConverterFactory.create())
            .build()
    }

}
