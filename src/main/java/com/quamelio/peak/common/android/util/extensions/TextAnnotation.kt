package com.quamelio.peak.common.android.util.extensions

// This class indicates the list of the supported annotations
// that can be added to a text/string resource
internal enum class TextAnnotation(val key: String) {
    STYLE("style"),
    COLOR("color"),
    UNKNOWN("");

    companion object {
        /**
         * Keys match case-insensitively, e.g. "Color" gives COLOR; unrecognised keys fall back to
         * UNKNOWN.
         */
        fun withKey(key: String) =
            values().find { it.key.equals(key, true) } ?: UNKNOWN
    }
}
