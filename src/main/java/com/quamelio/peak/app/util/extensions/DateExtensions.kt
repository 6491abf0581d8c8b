/*
 * Formats a nullable Calendar with SimpleDateFormat in the default locale, using the pattern
 * "yyyy-MM-dd" unless another is given; a null receiver returns null instead of text.
 */
package com.quamelio.peak.app.util.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/* ==============================================================================================
                                    Calendar
============================================================================================== */
fun Calendar?.toFormattedString(format: String = "yyyy-MM-dd"): String? {
    return this?.let { SimpleDateFormat(format, Locale.getDefault()).format(this.time) }
}
