/*
 * Casts a possibly null Serializable to the caller's type, with a static wrapper for Java callers.
 */
package com.quamelio.peak.common.android.util.extensions

import java.io.Serializable

@Suppress("UNCHECKED_CAST")
fun <T> Serializable?.deserialize(): T? = this as? T

object SerializableUtils {
    @JvmStatic
    fun <T> deserialize(serializable: Serializable?): T? = serializable.deserialize<T>()
}
