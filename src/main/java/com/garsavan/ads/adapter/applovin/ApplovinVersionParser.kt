/*
 * Splits a dotted version string into major, minor and micro numbers and checks them against a
 * required minimum.
 */
package com.garsavan.ads.adapter.applovin

internal data class ApplovinVersionParser(private val applovinVersion: String) {
    private val versionParts = applovinVersion.split(".")
    /**
     * A missing or non-numeric part counts as 0, so "13.2" gives 13, 2, 0, and "13.2.0-beta" also
     * gives micro 0.
     */
    val major = versionParts.getOrNull(0)?.toIntOrNull() ?: 0
    val minor = versionParts.getOrNull(1)?.toIntOrNull() ?: 0
    val micro = versionParts.getOrNull(2)?.toIntOrNull() ?: 0

    /**
     * Compares the parts in order: 13.1.9 against 13.2.0 returns false at minor, since 1 is less
     * than 2.
     */
    fun isVersionAtLeast(majorVersion: Int, minorVersion: Int = 0, microVersion: Int = 0): Boolean {
        if (major > majorVersion) return true
        if (major < majorVersion) return false

        if (minor > minorVersion) return true
        if (minor < minorVersion) return false

        return micro >= microVersion
    }
}
