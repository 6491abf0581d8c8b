/*
 * Nullable readers for JsonObject keys: a missing key or a non-primitive value yields null.
 */
@file:JvmName("ScreenGroupConfigKt")

package com.quamelio.peak.app.ftuegrouping.model

import com.google.gson.JsonObject

internal fun JsonObject.optBoolean(key: String): Boolean? =
    (get(key) as? com.google.gson.JsonPrimitive)?.asBoolean

internal fun JsonObject.optInt(key: String): Int? =
    try {
        (get(key) as? com.google.gson.JsonPrimitive)?.asInt
    } catch (e: NumberFormatException) {
        // Lets ScreenGroupConfig.fromJson catch a non-numeric value such as "3x" and return null.
        throw com.google.gson.JsonParseException(e)
    }

internal fun JsonObject.optString(key: String): String? =
    (get(key) as? com.google.gson.JsonPrimitive)?.asString
