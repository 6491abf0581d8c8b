/*
 * Adds a typed put extension on SharedPreferences; the JvmName makes Java callers use
 * AppPreferencesKt as the class name.
 */
@file:JvmName("AppPreferencesKt")

package com.quamelio.peak.app.model.preferences

import android.content.SharedPreferences

/**
 * Pair is value then key: put(5 to "count") calls putInt, while a Double throws before apply, so
 * nothing is written.
 */
fun SharedPreferences.put(pair: Pair<Any, String>) {
    val (value, key) = pair
    val editor = edit()
    when (value) {
        is String -> editor.putString(key, value)
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> throw IllegalStateException("Only primitive types can be stored in SharedPreferences")
    }
    editor.apply()
}
