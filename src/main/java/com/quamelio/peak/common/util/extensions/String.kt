/*
 * A null-safe non-emptiness check and case-insensitive string equality.
 */
package com.quamelio.peak.common.util.extensions

fun CharSequence?.isNotNullOrEmpty() = this != null && this.isNotEmpty()

fun String.equalsIgnoreCase(text: String) = this.equals(text, true)
