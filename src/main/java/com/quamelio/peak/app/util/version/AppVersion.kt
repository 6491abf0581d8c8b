/*
 * Holds a three-part version number and orders versions by major, then minor, then patch, so rules
 * can compare stored and current versions with < and >.
 */
package com.quamelio.peak.app.util.version

data class AppVersion(private val majorVersion: Int, private val minorVersion: Int, private val patchVersion: Int): Comparable<AppVersion> {

    override fun compareTo(other: AppVersion): Int {
        if (other == this) {
            return 0
        }
        // For example, 2.0.0 compared against 1.9.9 returns 1 here, before minor or patch are
        // checked.
        if (other.majorVersion < majorVersion) {

            return 1
        }
        if (other.majorVersion > majorVersion) {

            return -1
        }

        if (other.minorVersion < minorVersion) {

            return 1
        }
        if (other.minorVersion > minorVersion) {

            return -1
        }

        if (other.patchVersion < patchVersion) {

            return 1
        }
        if (other.patchVersion > patchVersion) {

            return -1
        }

        return 0
    }
}
