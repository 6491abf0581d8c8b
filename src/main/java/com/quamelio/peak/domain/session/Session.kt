package com.quamelio.peak.domain.session

/**
 * Represents the user session data
 * sessionBbuid represents the BBUID of the user
 */
class Session(val session: String) {
    var sessionBbuid: String
        private set

    init {
        val ss = session.split("-".toRegex()).toTypedArray()
        // Takes the text after the last "-" up to its first ".", so "x-y.z" gives "y"; no "-"
        // gives "".
        sessionBbuid = if (ss.size < 2) "" else ss[ss.size - 1].split(".").first()
    }
}
