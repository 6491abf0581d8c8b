package com.quamelio.peak.common.android.util.extensions

import android.content.Intent

/**
 * Debug method that generate loggable message showing all the content from the intent
 */
fun Intent.toLoggableMessage(): String =
    try {
        // With no extras the extras section is left empty; any exception while building makes the
        // whole message an empty string.
        val extrasString = extras?.let { extras ->
            extras.keySet().map {
                val value = extras.get(it)
                Pair(it, value)
            }.joinToString { "Key: ${it.first}" + " - Value: ${it.second}" }
        } ?: ""
        val hasExtras = "{ Extras: $extrasString }"
        val hasData = "{ Data: $dataString }"
        val message = "{ Action: $action } "
        "Intent: $hasExtras$hasData$message"
    } catch (e: Throwable) {
        ""
    }
