package com.quamelio.peak.common.android.util.extensions

/**
 * Helper property that checks if a when expression is exhausting all the [Sealed] class types
 *
 * @return The when expression router with exhausted sealed classes
 */
val <T> T.exhaustive: T inline get() = this
