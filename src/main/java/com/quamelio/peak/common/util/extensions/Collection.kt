/*
 * Null-safe non-emptiness checks for collections and arrays.
 */
package com.quamelio.peak.common.util.extensions

fun <T> Collection<T>?.isNotNullOrEmpty() = this != null && this.isNotEmpty()

fun <T> Array<out T>?.isNotNullOrEmpty() = this != null && this.isNotEmpty()
