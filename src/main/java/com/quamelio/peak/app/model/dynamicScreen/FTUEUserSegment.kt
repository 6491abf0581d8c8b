/*
 * Defines two user segments, each paired with its lowercase string value.
 */
package com.quamelio.peak.app.model.dynamicScreen

enum class FTUEUserSegment(val analyticsValue: String) {
    ORGANIC("organic"),
    PAID("paid")
}
