/*
 * Sends a log call to the Logger method that matches its priority, after that logger's isLoggable
 * check. Also fans log and identifier calls out to every logger in a collection.
 */
@file:JvmName("LoggerKt")

package com.quamelio.peak.common.util.log

import com.quamelio.peak.common.util.log.Priority.*

fun Iterable<Logger>.log(
    priority: Priority,
    tag: String?,
    throwable: Throwable?,
    message: String?,
    vararg args: Any
) {
    forEach { it.log(priority, tag, throwable, message, *args) }
}

fun Logger.log(
    priority: Priority,
    tag: String?,
    throwable: Throwable?,
    message: String?,
    vararg args: Any
) {
    // A logger whose isLoggable rejects the tag and priority gets no call at all. Filtering
    // therefore lives in isLoggable, not in each priority method.
    if (isLoggable(tag, priority)) {
        when (priority) {
            VERBOSE -> v(tag, throwable, message, *args)
            DEBUG -> d(tag, throwable, message, *args)
            INFO -> i(tag, throwable, message, *args)
            WARN -> w(tag, throwable, message, *args)
            ERROR -> e(tag, throwable, message, *args)
            ASSERT -> wtf(tag, throwable, message, *args)
        }
    }
}

fun Iterable<Logger>.setIdentifier(identifier: Logger.Identifier) {
    forEach { it.setIdentifier(identifier) }
}

fun Iterable<Logger>.removeIdentifier() {
    forEach { it.removeIdentifier() }
}
