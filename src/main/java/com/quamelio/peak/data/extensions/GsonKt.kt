/*
 * Lets Gson parse JSON into a generic type without building the type token by hand.
 */
package com.quamelio.peak.data.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T {
    val token = object : TypeToken<T>() {}.type
    return fromJson(json, token)
}
