/*
 * Gives each device class a lowercase label, which toString returns in place of the constant name.
 */
package com.quamelio.peak.common.android.util.analytics

enum class DeviceType(val type: String) {
    PHONE("phone"),
    TABLET("tablet"),
    WEARABLE("wearable"),
    TV("tv"),
    AUTOMOTIVE("automotive"),
    FOLDABLE("foldable"),
    UNKNOWN("unknown");

    override fun toString() = type
}
