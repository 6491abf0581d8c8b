/*
 * Global logging entry points for Kotlin and Java. Each call fixes a Priority and hands the tag,
 * throwable, message and args to PeakLogger, which forwards them only to the loggers active for
 * the current mode.
 */
package com.quamelio.peak.common.util.log

import com.quamelio.peak.common.util.log.Priority.*

@JvmSynthetic
fun setIdentifier(identifier: Logger.Identifier) {
    // Only the loggers of the mode chosen in PeakLogger.setup receive the identifier; the other
    // mode's loggers are not called.
    PeakLogger.setIdentifier(identifier)
}

@JvmSynthetic
fun removeIdentifier() {
    PeakLogger.removeIdentifier()
}

@JvmSynthetic
fun debug(
    tag: String? = null,
    throwable: Throwable? = null,
    message: String? = null,
    vararg args: Any
) {
    // Under the default Logger.isLoggable, DEBUG, VERBOSE and INFO calls are dropped unless a
    // backend overrides that check.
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

/**
 * The same calls for Java (static methods) and for Kotlin callers that write PeakLog.debug(...).
 * A Kotlin call may also give the message second, without a throwable.
 */
object PeakLog {
    /**
     * Java sees no default parameter values here, so Java callers pass tag, throwable and message
     * explicitly, as null where unused, followed by any args.
     */
    @JvmStatic fun setIdentifier(identifier: Logger.Identifier) = PeakLogger.setIdentifier(identifier)
    @JvmStatic fun removeIdentifier() = PeakLogger.removeIdentifier()

    @JvmStatic fun debug(tag: String? = null, throwable: Throwable? = null, message: String? = null, vararg args: Any) = PeakLogger.log(DEBUG, tag, throwable, message, *args)
    @JvmStatic fun verbose(tag: String? = null, throwable: Throwable? = null, message: String? = null, vararg args: Any) = PeakLogger.log(VERBOSE, tag, throwable, message, *args)
    @JvmStatic fun info(tag: String? = null, throwable: Throwable? = null, message: String? = null, vararg args: Any) = PeakLogger.log(INFO, tag, throwable, message, *args)
    @JvmStatic fun warning(tag: String? = null, throwable: Throwable? = null, message: String? = null, vararg args: Any) = PeakLogger.log(WARN, tag, throwable, message, *args)
    @JvmStatic fun error(tag: String? = null, throwable: Throwable? = null, message: String? = null, vararg args: Any) = PeakLogger.log(ERROR, tag, throwable, message, *args)
    @JvmStatic fun wtf(tag: String? = null, throwable: Throwable? = null, message: String? = null, vararg args: Any) = PeakLogger.log(ASSERT, tag, throwable, message, *args)

    /**
     * A call like PeakLog.debug("Net", "done") resolves to this overload, because a String cannot
     * fill the throwable parameter. It then calls the full form with a null throwable.
     */
    @JvmSynthetic fun debug(tag: String?, message: String, vararg args: Any) = debug(tag, null, message, *args)
    @JvmSynthetic fun verbose(tag: String?, message: String, vararg args: Any) = verbose(tag, null, message, *args)
    @JvmSynthetic fun info(tag: String?, message: String, vararg args: Any) = info(tag, null, message, *args)
    @JvmSynthetic fun warning(tag: String?, message: String, vararg args: Any) = warning(tag, null, message, *args)
    @JvmSynthetic fun error(tag: String?, message: String, vararg args: Any) = error(tag, null, message, *args)
}
