/*
 * Describes the userid_created analytics event; params() reports the non-null createdBbuid under
 * the created_user_id key.
 */
package com.quamelio.peak.app.analytics

data class UserIDCreated(
    val createdBbuid: String
) : AnalyticsEvent {
    override val name: String = "userid_created"

    override fun params(): Map<String, String> {
        return mapOf("created_user_id" to createdBbuid)
    }
}
