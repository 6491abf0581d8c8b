/*
 * Pairs each rate-us prompt location with a fixed integer code and converts codes back.
 */
package com.quamelio.peak.app.flowcontroller.rateus

/**
 * Where a rate us prompt was displayed
 */
enum class RateUsSource(val value: Int) {
    HOME_SCREEN(1),
    COME_BACK_TOMORROW(2),
    POSTGAME_WORKOUT(3),
    POSTGAME_REGULAR(4),
    WORKOUT_SUMMARY(5),
    PROFILE_SCREEN(6),
    DEV_CONSOLE(7),
    OTHER(8);

    companion object {
        fun fromValue(value: Int): RateUsSource {
            // Unmatched codes, e.g. 0 or 9, become OTHER.
            return values().firstOrNull { it.value == value } ?: OTHER
        }
    }
}
