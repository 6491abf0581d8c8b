/*
 * Exposes feed operations as suspend functions, each of which switches to the io dispatcher from
 * the injected provider and then forwards to the remote data source. Every method returns the data
 * source's ApiResult unchanged, so success and failure values reach the caller without any mapping
 * here. Callers may call in from any coroutine context because the remote call is moved onto the
 * io dispatcher before it runs.
 */
package com.quamelio.peak.data.feed.repository

import com.quamelio.feed.message.response.FeedResponse
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.feed.model.Achievement
import com.quamelio.peak.domain.feed.model.Kudos

import repository.UserProfileRepository

import datasource.FeedRemoteDataSource

import javax.inject.Inject

import kotlinx.coroutines.withContext

import network.ApiResult

class PeakFeedRepository @Inject constructor(
    private val feedRemoteDataSource: FeedRemoteDataSource,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : UserProfileRepository {

    override suspend fun getFeedCards(): ApiResult<FeedResponse> {
        // withContext suspends the caller until the data source returns, then resumes it on the
        // caller's own dispatcher with that result.
        return withContext(coroutineDispatcherProvider.io) {
            when (val apiResult = feedRemoteDataSource.getFeed()) {
                is ApiResult.Success -> apiResult
                is ApiResult.Failure -> apiResult
            }
        }
    }

    override suspend fun addAchievement(achievement: Achievement): ApiResult<FeedResponse> {
        return withContext(coroutineDispatcherProvider.io) {
            when (val apiResult = feedRemoteDataSource.addAchievement(achievement)) {
                is ApiResult.Success -> apiResult
                is ApiResult.Failure -> apiResult
            }
        }
    }

    override suspend fun addAchievements(achievements: List<Achievement>): ApiResult<FeedResponse> {
        return withContext(coroutineDispatcherProvider.io) {
            when (val apiResult = feedRemoteDataSource.addAchievements(achievements)) {
                is ApiResult.Success -> apiResult
                is ApiResult.Failure -> apiResult
            }
        }
    }

    override suspend fun removeKudos(bbuid: String): ApiResult<FeedResponse> {
        return withContext(coroutineDispatcherProvider.io) {
            feedRemoteDataSource.removeKudos(
                bbuid = bbuid
            )
        }
    }

    override suspend fun sendKudos(kudos: Kudos): ApiResult<FeedResponse> {
        return withContext(coroutineDispatcherProvider.io) {
            feedRemoteDataSource.sendKudos(kudos)
        }
    }
}
