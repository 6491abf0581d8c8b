package com.quamelio.peak.app.analytics

import android.content.Context
import hotchemi.android.rate.PreferenceHelper

data class Login(val context: Context, val parentUserId: String = "", val serverTimestamp: Long = 0L) : AnalyticsEvent {

    override val name: String = "login"

    /**
     * garsavan_assignment is read from preferences each time params() runs, not when the event is
     * built.
     */
    override fun params(): Map<String, Any> = mapOf(
        "parent_user_id" to parentUserId,
        "server_timestamp" to serverTimestamp,
        "garsavan_assignment" to PreferenceHelper.garsavanStatus(context),
    )
}
