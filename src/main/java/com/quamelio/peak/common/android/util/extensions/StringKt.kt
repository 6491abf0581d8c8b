/*
 * Changes letter case with the device's default locale, so results can vary by locale; capitalize
 * turns "abc" into "Abc".
 */
package com.quamelio.peak.common.android.util.extensions

import java.util.Locale

fun String.toUpperCase(): String = this.uppercase(Locale.getDefault())
fun String.toLowerCase(): String = this.lowercase(Locale.getDefault())

fun String.capitalize() = if (isNotEmpty()) this[0].let {
    (if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()) + this.substring(1)
} else {
    this
}
