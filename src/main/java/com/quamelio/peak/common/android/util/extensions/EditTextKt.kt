/*
 * Reads an EditText's current text as a String with surrounding whitespace trimmed.
 */
package com.quamelio.peak.common.android.util.extensions

import android.widget.EditText

val EditText.data: String
    get() = text.toString().trim()
