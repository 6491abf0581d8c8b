/*
 * Asks the Play Core review manager for a review flow and, once that request completes
 * successfully, launches the in-app review on the given activity. Failures at either step, and
 * exceptions thrown during setup, are logged rather than passed to the caller.
 */
package com.quamelio.peak.app.flowcontroller.rateus

import androidx.fragment.app.FragmentActivity

import com.quamelio.peak.common.util.log.PeakLog
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object InAppReviewHelper {

    private const val TAG = "InAppReviewHelper"
    private const val DEBUG_TOAST_MESSAGE = "Rate Us Dialog Called"

    /**
     * Launches Google In App Review SDK
     */
    fun launchReview(activity: FragmentActivity) {
        try {
            val manager: ReviewManager = ReviewManagerFactory.create(activity)
            val requestReviewFlow = manager.requestReviewFlow()
            // The listener runs later, so launchReview returns before any review appears.
            // request.result is read only after isSuccessful is confirmed.
            requestReviewFlow.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    manager.launchReviewFlow(activity, request.result).addOnFailureListener {
                        PeakLog.error(TAG, it, "launchReviewFlow failed")
                    }
                } else {
                    PeakLog.error(TAG, null, "requestReviewFlow not successful")
                }
            }
        } catch (exception: Exception) {
            // This catch covers only the synchronous setup. Failures inside the listeners are
            // logged there.
            PeakLog.error(TAG, exception, "InAppReviewHelper caught exception")
        }
    }
}
