package com.quamelio.peak.app.model.activity.service

import android.util.Log
import com.quamelio.game.message.response.ActivityResponse
import com.quamelio.peak.app.flowcontroller.activity.IActivityListener
import com.quamelio.peak.app.rpc.activity.ActivityRequestManager
import javax.inject.Inject

class SHRActivityService @Inject constructor(
    private val localActivityDataSource: LocalActivityDataSource,
    private val requestManager: ActivityRequestManager,
) : IActivityService {

    private companion object {
        @Deprecated("Use a custom tagging system other than the class name.")
        const val TAG = "SHRActivityService"
    }

    /**
     * Update the locally cached activity with the network response.
     * Even if the responses are the same, it should still cache it overwriting the older value.
     */
    override fun updateUserActivity() {
        requestManager.getUserActivity(listener = object : IActivityListener {
            override fun onActivityReceived(response: ActivityResponse?) {
                Log.d(TAG, "User's activity received successfully $response")
                // A null response leaves the cache unchanged.
                response?.let(localActivityDataSource::setResponse)
            }

            override fun onActivityRequestFailed(response: ActivityResponse?) {
                Log.d(TAG, "Failed to update user's activity..")
            }
        })
    }

    override fun getUserActivity(
        tag: String,
        shouldForceRefresh: Boolean,
        listener: IActivityListener,
    ) {
        // Also check if local data needs a refresh
        if (localActivityDataSource.shouldRefresh() || shouldForceRefresh) {
            requestManager.getUserActivity(object : IActivityListener {
                override fun onActivityReceived(response: ActivityResponse?) {
                    // The listener gets the cached value rather than the raw response, so it
                    // receives the merged list and the recalculated streak.
                    response?.let(localActivityDataSource::setResponse)

                    // Return whatever is in local storage in any case
                    listener.onActivityReceived(localActivityDataSource.getResponse())
                }

                override fun onActivityRequestFailed(response: ActivityResponse?) {
                    val cachedResponse = localActivityDataSource.getResponse()

                    /* Re-save the cached response so its streaks are recalculated when a refresh is due */
                    if (localActivityDataSource.shouldRefresh() && cachedResponse != null) {
                        localActivityDataSource.setResponse(cachedResponse)
                    }

                    // On failure, the listener receives the cached response, which is null when
                    // nothing has been cached.
                    listener.onActivityRequestFailed(cachedResponse)
                }
            })
        } else {
            listener.onActivityReceived(localActivityDataSource.getResponse())
        }
    }

    override suspend fun getCachedActivity() : ActivityResponse? {
        return localActivityDataSource.getResponse()
    }

    fun handleLogout() {
        Log.d(TAG, "logging out..")
        // With the cache cleared, shouldRefresh returns true, so the next getUserActivity call
        // goes to the network.
        localActivityDataSource.clear()
    }
}
