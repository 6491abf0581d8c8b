package com.quamelio.peak.app.analytics

import android.os.Bundle

/**
 * An event to be sent to a client analytics provider (e.g. firebase)
 */
interface AnalyticsEvent {

    /**
     * Name of the event
     */
    val name: String

    /**
     * Optional parameters for this event
     */
    fun params(): Map<String, Any?> = emptyMap()

    /**
    * Parses out attached params for firebase
    */
    fun toBundle(): Bundle = params().toFirebaseBundle()
}
