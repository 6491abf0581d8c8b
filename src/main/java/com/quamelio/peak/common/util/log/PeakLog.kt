@file:JvmName("PeakLog")

package com.quamelio.peak.common.util.log

import com.quamelio.peak.common.util.log.Priority.*

@JvmSynthetic
fun setIdentifier(identifier: Logger.Identifier) {
    // These functions forward to PeakLogger, so they only reach the loggers of the mode chosen in
    // its setup.
    PeakLogger.setIdentifier(identifier)
}

@JvmSynthetic
fun removeIdentifier() {
    PeakLogger.removeIdentifier()
}

/**
 * JvmSynthetic hides these from Java. Default arguments let Kotlin callers pass only what they
 * need, such as debug(message = "x").
 */
@JvmSynthetic
fun debug(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    PeakLogger.log(DEBUG, tag, throwable, message, *args)
}

@JvmSynthetic
fun verbose(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    PeakLogger.log(VERBOSE, tag, throwable, message, *args)
}

@JvmSynthetic
fun info(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    PeakLogger.log(INFO, tag, throwable, message, *args)
}

@JvmSynthetic
fun warning(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    PeakLogger.log(WARN, tag, throwable, message, *args)
}

@JvmSynthetic
fun error(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    PeakLogger.log(ERROR, tag, throwable, message, *args)
}

@JvmSynthetic
fun wtf(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    PeakLogger.log(ASSERT, tag, throwable, message, *args)
}
