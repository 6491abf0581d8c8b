/*
 * Contract for a logging backend: one method per priority, optional setup and identifier hooks,
 * and a default filter that passes only warnings, errors and asserts.
 */
package com.quamelio.peak.common.util.log

import com.quamelio.peak.common.util.log.Priority.*

interface Logger {

    fun setup() {}

    fun d(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)
    fun v(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)
    fun i(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)
    fun w(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)
    fun e(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)
    fun wtf(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?)

    // Both identifier hooks do nothing unless an implementation overrides them.
    fun <T : Identifier> setIdentifier(identifier: T) {}

    fun removeIdentifier() {}

    open class Identifier

    /**
     * Return `true` if the provided [tag] and [priority] should be logged.
     */
    fun isLoggable(
        tag: String?,
        priority: Priority
    ): Boolean = when (priority) {
        // With this default, VERBOSE, DEBUG and INFO are dropped before they reach a backend, and
        // the tag is ignored.
        ERROR, ASSERT, WARN -> true
        else -> false
    }

}
