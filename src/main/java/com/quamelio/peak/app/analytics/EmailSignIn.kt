/*
 * Describes the email_sign_in analytics event and exposes its six fields as a parameter map keyed
 * by snake_case names.
 */
package com.quamelio.peak.app.analytics

data class EmailSignIn(
    val email: String,
    val guestLoginSource: String?,
    val isNew: Int,
    val retry: Int,
    val source: String,
    val abandonedUserId: String?
) : AnalyticsEvent {
    override val name = "email_sign_in"

    /**
     * Each value is cast to Any?, so the map holds nullable values and null fields stay in it.
     */
    override fun params() = mapOf(
        "email" to email as Any?,
        "guest_login_source" to guestLoginSource as Any?,
        "is_new" to isNew as Any?,
        "retry" to retry as Any?,
        "source" to source as Any?,
        "abandoned_user_id" to abandonedUserId as Any?
    )
}
