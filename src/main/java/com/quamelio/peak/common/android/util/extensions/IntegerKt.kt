/*
 * Halves an Int with integer division before converting, so 5.half gives 2.0f.
 */
package com.quamelio.peak.common.android.util.extensions

val Int.half: Float
    get() = (this / 2).toFloat()
