/*
 * Defines the fixed string keys under which user attributes are recorded, plus a helper that
 * builds per-category keys sharing the "pbs_" prefix with PBS_TOTAL.
 */
package com.quamelio.peak.app.model.analytics.attribution

object UserAttributes {
    const val IS_REGISTERED = "is_registered"
    const val EMAIL = "email"
    const val FACEBOOK_CONNECT = "is_facebook_connect"
    const val FIRST_NAME = "firstName"
    const val LAST_NAME = "lastName"
    const val USER_ID = "user_id"
    const val COUNTRY = "country"
    const val LANGUAGE = "language"
    const val DATE_OF_BIRTH = "dateOfBirth"
    const val TESTER = "tester"
    const val GENDER = "gender"
    const val GAMES_PLAY = "games_play"
    const val PRO = "pro"
    const val REMINDERS = "reminders"
    const val CREATION_DATE = "creationDate"
    const val DAYS_SINCE_REGISTRATION = "daysSinceRegistration"
    const val COMPLETED_FTUE = "completed_ftue"

    const val PBS_CATEGORY_FORMATTER = "pbs_"
    const val PBS_TOTAL = "${PBS_CATEGORY_FORMATTER}TOTAL"

    @JvmStatic fun getCategoryPbsKey(categoryId: String) : String = "$PBS_CATEGORY_FORMATTER$categoryId"
}
