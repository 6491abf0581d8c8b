package com.quamelio.peak.app.domain.user.model

/**
 * A number of days since the user's creation day (day ids), as the user use cases compare them.
 */
enum class Day(val day: Int) {
    D0(0),
    D1(1),
    D5(5),
    D6(6),
    D7(7),
    D8(8)
}
