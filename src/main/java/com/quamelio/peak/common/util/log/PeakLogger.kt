/*
 * Keeps a debug set and a production set of loggers, plus a mode flag that decides which set every
 * log and identifier call reaches. Setup registers loggers, fixes the mode, and runs setup only on
 * the chosen set.
 */
package com.quamelio.peak.common.util.log

object PeakLogger {

    private val debugLoggers = mutableSetOf<Logger>()
    private val prodLoggers = mutableSetOf<Logger>()

    /**
     * Until setup runs, the flag is false, so calls go to the production set.
     */
    private var isDebugMode = false

    private val activeLoggers: Set<Logger>
        get() = if (isDebugMode) debugLoggers else prodLoggers

    /**
     * This logger will only be active in debug mode.
     */
    fun forDebug(vararg logger: Logger) = apply {
        // Being a set, registering the same logger twice keeps one entry.
        debugLoggers += logger
    }

    /**
     * This logger will only be active in release mode.
     */
    fun forProduction(vararg logger: Logger) = apply {
        prodLoggers += logger
    }

    /**
     * Registration runs before the mode is set. Calling setup again adds to the existing sets and
     * runs setup again on loggers already present.
     */
    fun setup(debugMode: Boolean, peakLogger: PeakLogger.() -> Unit) {
        peakLogger.invoke(this)
        this.isDebugMode = debugMode
        if (debugMode) {
            debugLoggers.forEach { it.setup() }
        } else if (!debugMode) {
            prodLoggers.forEach { it.setup() }
        }
    }

    internal fun log(
        priority: Priority,
        tag: String?,
        throwable: Throwable?,
        message: String?,
        vararg args: Any
    ) {
        activeLoggers.log(priority, tag, throwable, message, *args)
    }

    internal fun setIdentifier(identifier: Logger.Identifier) {
        activeLoggers.setIdentifier(identifier)
    }

    internal fun removeIdentifier() {
        activeLoggers.removeIdentifier()
    }
}
