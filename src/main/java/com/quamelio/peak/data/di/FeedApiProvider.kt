/*
 * Supplies a FeedApi: each get call has the injected Retrofit named PeakFeedRetrofit build a fresh
 * implementation of the interface.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.feed.repository.datasource.remote.FeedApi

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import retrofit2.Retrofit

class FeedApiProvider @Inject constructor(
    @Named("PeakFeedRetrofit") private val retrofit: Retrofit
) : Provider<FeedApi> {

    override fun get(): FeedApi {
        return retrofit.create(FeedApi::class.java)
    }
}
