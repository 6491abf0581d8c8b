/*
 * Converts event parameters into a Firebase Bundle, skipping unusable entries and trimming keys
 * and strings to fixed lengths.
 */
package com.quamelio.peak.app.analytics

import android.os.Bundle

/**
 * Converts an [AnalyticsEvent] into a firebase compatible [Bundle].
 */
fun AnalyticsEvent.toFirebaseBundle(): Bundle = params().toFirebaseBundle()

/**
 * Converts a [Map] of key-values to a firebase compatible [Bundle].
 */
fun Map<String, Any?>.toFirebaseBundle(): Bundle {
    val bundle = Bundle()
    this.forEach {
        // Blank keys and null values skip the entry. Keys keep at most 40 characters, so two keys
        // that share a 40-character prefix collide, and the one iterated later overwrites the
        // other.
        val key = it.key.takeIf { it.isNotBlank() }?.take(40) ?: return@forEach
        val value = it.value ?: return@forEach
        when (value) {
            is String -> bundle.putString(key, value.take(100))
            is Int    -> bundle.putInt(key, value)
            is Long   -> bundle.putLong(key, value)
            is Float  -> bundle.putDouble(key, value.toDouble())
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putInt(key, if (value) 1 else 0)
            else -> bundle.putString(key, value.toString().take(100))
        }
    }
    return bundle
}
