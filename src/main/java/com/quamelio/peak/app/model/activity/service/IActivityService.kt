package com.quamelio.peak.app.model.activity.service

import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.flowcontroller.activity.IActivityListener

/**
 * Provides access to activity data.
 * Handles retrieving the activity data from storage or RPC.
 * Ensures the returned activity data is up to date and valid.
 */
interface IActivityService {

    /**
     * Gets a user's activity information and passes the response to the provided listener.
     *
     * @param tag a non-null string that identifies the calling object
     * @param shouldForceRefresh determines whether to perform a network refresh
     */
    fun getUserActivity(tag: String, shouldForceRefresh: Boolean, listener: IActivityListener)

    /**
     * Gets the user's activity from the network to be cached locally on disk for future requests.
     */
    fun updateUserActivity()

    /**
     * Reads only the local cache and never starts a request; returns null when nothing has been
     * cached, otherwise a response whose streak has been recalculated.
     */
    suspend fun getCachedActivity() : ActivityResponse?
}
