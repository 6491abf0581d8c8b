package com.quamelio.peak.app.util.collection

/**
 * An extension that implements the same functionality as the standard indexOfFirst function but
 * instead of returning -1 in case no elements match it returns null
 */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).takeIf { it != -1 }
