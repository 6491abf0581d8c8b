/*
 * Calls the feed endpoints of FeedApi to send and remove kudos, load the feed and record one or
 * many achievements, and returns each result as an Outcome. Every method reads the access token
 * from SessionProvider at call time, so no token is kept between calls. Any Throwable from the
 * session lookup or the API call becomes a failed Outcome instead of being rethrown. The Outcome
 * then passes through validate() and is logged under TAG, and that Outcome goes back to the
 * caller.
 */
package com.quamelio.peak.data.feed.repository.datasource.remote

import com.quamelio.feed.message.response.FeedResponse
import com.quamelio.peak.domain.feed.model.Achievement
import com.quamelio.peak.domain.feed.model.Kudos
import datasource.FeedDataSource
import outcome.Outcome
import session.SessionProvider
import util.PriceFormatter
import validation.validate
import javax.inject.Inject

class PeakFeedRemoteDataSource @Inject constructor(
    private val feedApi: FeedApi,
    private val sessionProvider: SessionProvider
) : FeedDataSource{

    companion object {
        /**
         * Log tag for every success and error line this class writes.
         */
        private const val TAG = "PeakFeedRemoteDataSource"
    }

    override suspend fun sendKudos(kudos: Kudos): Outcome<FeedResponse> {
        return try {
            // Read inside the try, so a failing session lookup ends in the same failed Outcome as
            // a failing network call, and the API is never reached.
            val accessToken = sessionProvider.getSession().accessToken

            Outcome.Success(
                feedApi.sendKudos(
                    bbuid = kudos.bbuid,
                    session = accessToken,
                    publicName = kudos.publicName,
                    avatar = kudos.avatarId
                )
            )
        } catch (e: Throwable) {
            // Both branches yield an Outcome, so validate() and the two logging hooks run on
            // either path; the error message includes the exception's string form.
            Outcome.failure(e)
        }.validate().onSuccess { response ->
            PriceFormatter.log(TAG, msg = response.toString())
        }.onFailure { e ->
            PriceFormatter.logError(TAG, e, "Response not valid: $e")
        }
    }

    /**
     * Sends only the target bbuid and the token; unlike sendKudos, no public name or avatar goes
     * with it.
     */
    override suspend fun removeKudos(targetBbuid: String): Outcome<FeedResponse> {
        return try {
            val accessToken = sessionProvider.getSession().accessToken

            Outcome.Success(
                feedApi.removeKudos(
                    bbuid = targetBbuid,
                    session = accessToken
                )
            )
        } catch (e: Throwable) {
            Outcome.failure(e)
        }.validate().onSuccess { response ->
            PriceFormatter.log(TAG, msg = response.toString())
        }.onFailure { e ->
            PriceFormatter.logError(TAG, e, "Response not valid: $e")
        }
    }

    override suspend fun getFeed(): Outcome<FeedResponse> {
        return try {
            val accessToken = sessionProvider.getSession().accessToken

            // The token is the only value this request sends.
            Outcome.Success(
                feedApi.getFeed(
                    session = accessToken
                )
            )
        } catch (e: Throwable) {
            Outcome.failure(e)
        }.validate().onSuccess { response ->
            PriceFormatter.log(TAG, msg = response.toString())
        }.onFailure { e ->
            PriceFormatter.logError(TAG, e, "Response not valid: $e")
        }
    }

    override suspend fun addAchievement(achievement: Achievement): Outcome<FeedResponse> {
        return try {
            val accessToken = sessionProvider.getSession().accessToken
            // Read after the token, so this call never happens if getSession() throws.
            val deviceId = sessionProvider.isSessionActive()

            Outcome.Success(
                feedApi.addAchievement(
                    accessToken = accessToken,
                    deviceId = deviceId,
                    achievementType = achievement.type,
                    achievementValue = achievement.value,
                    achievementGameId = achievement.gameId
                )
            )
        } catch (e: Throwable) {
            Outcome.failure(e)
        }.validate().onSuccess { response ->
            PriceFormatter.log(TAG, msg = response.toString())
        }.onFailure { e ->
            PriceFormatter.logError(TAG, e, "Response not valid: $e")
        }
    }

    /**
     * Sends the whole list in one request body, so the batch succeeds or fails as one Outcome; an
     * empty list is still sent.
     */
    override suspend fun addAchievements(achievements: List<Achievement>): Outcome<FeedResponse> {
        return try {
            val accessToken = sessionProvider.getSession().accessToken
            val body = AchievementsBody(deviceId = sessionProvider.isSessionActive(), achievements = achievements)

            Outcome.Success(
                feedApi.addAchievements(
                    accessToken = accessToken,
                    body = body
                )
            )
        } catch (e: Throwable) {
            Outcome.failure(e)
        }.validate().onSuccess { response ->
            PriceFormatter.log(TAG, msg = response.toString())
        }.onFailure { e ->
            PriceFormatter.logError(TAG, e, "Response not valid: $e")
        }
    }
}
