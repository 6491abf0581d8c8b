/*
 * Guard helpers that run a callback only when boolean conditions hold or nullable values are
 * non-null, and otherwise build an AssertionError or NullPointerException and pass it to
 * throwException. The forceFatalException flag decides whether a failed check throws, logs or does
 * nothing, so with the default null a failure just skips the action. Both message builders use a
 * non-empty caller message as is, and otherwise name the failing positions by zero-based index.
 */
package com.quamelio.peak.common.games.exception

import com.quamelio.peak.common.util.log.PeakLog

fun doIf(value: Boolean, lazyMessage: String = "", forceFatalException: Boolean? = null, action: () -> Unit = {}): Boolean {
    return if (value) {
        // apply runs the action and yields value, so this branch returns true.
        value.apply { action() }
    } else {
        throwException(AssertionError(getDoIfMessage(listOf(value), lazyMessage)), forceFatalException)
        // Reached only when throwException did not throw, so callers see false and know the action
        // was skipped.
        value
    }
}

/**
 * On the first false entry, the message lists every false index, and the function returns without
 * running the action.
 */
fun doIf(values: BooleanArray, lazyMessage: String = "", forceFatalException: Boolean? = null, action: () -> Unit = {}) {
    values.forEach {
        if (!it) {
            throwException(AssertionError(getDoIfMessage(values.asList(), lazyMessage)), forceFatalException)
            return@doIf
        }
    }
    action.invoke()
}

fun getDoIfMessage(values: List<Boolean>, lazyMessage: String): String {
    return if (lazyMessage.isNotEmpty()) {
        lazyMessage
    } else {
        var builder = ""
        // An empty list or a single true produces an empty message.
        if (values.isEmpty() || (values.size == 1 && values[0])) {
            builder
        } else if (values.size == 1 && !values[0]) {
            "Condition is not met"
        } else {
            // Example: [true, false, false] builds "Condition 1, condition 2" and returns
            // "Condition 1, condition 2 not met".
            for ((index, value) in values.withIndex()) {
                if (!value) {
                    builder += "${if (builder.isEmpty()) "Condition " else ", condition "}$index"
                }
            }
            "$builder not met".takeIf { builder.isNotEmpty() } ?: builder
        }
    }
}

fun <T : Any> doIfNotNull(value: T?, type: Class<T>? = null, lazyMessage: String = "", forceFatalException: Boolean? = null, action: (T) -> Unit = {}): T? {
    return if (value != null) {
        // Inside apply, this is the non-null value, so the action receives it smart-cast to T.
        value.apply { action(this) }
        value
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(value), listOf(type), lazyMessage)), forceFatalException)
        // Returns null when throwException only logged or ignored the failure.
        value
    }
}

/**
 * Returns nothing, so callers cannot tell whether the action ran unless the failure throws.
 */
fun <T1 : Any, T2 : Any> doIfNotNull(value1: T1?, value2: T2?, type1: Class<T1>? = null, type2: Class<T2>? = null, lazyMessage: String = "", forceFatalException: Boolean? = null, action: (T1, T2) -> Unit = { _, _ -> }) {
    if (value1 != null && value2 != null) {
        action(value1, value2)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(value1, value2), listOf(type1, type2), lazyMessage)), forceFatalException)
    }
}

fun <T1 : Any, T2 : Any, T3 : Any> doIfNotNull(value1: T1?, value2: T2?, value3: T3?, type1: Class<T1>? = null, type2: Class<T2>? = null, type3: Class<T3>? = null, lazyMessage: String = "", forceFatalException: Boolean? = null, action: (T1, T2, T3) -> Unit = { _, _, _ -> }) {
    if (value1 != null && value2 != null && value3 != null) {
        action(value1, value2, value3)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(value1, value2, value3), listOf(type1, type2, type3), lazyMessage)), forceFatalException)
    }
}

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any> doIfNotNull(value1: T1?, value2: T2?, value3: T3?, value4: T4?, type1: Class<T1>? = null, type2: Class<T2>? = null, type3: Class<T3>? = null, type4: Class<T4>? = null, lazyMessage: String = "", forceFatalException: Boolean? = null, action: (T1, T2, T3, T4) -> Unit = { _, _, _, _ -> }) {
    if (value1 != null && value2 != null && value3 != null && value4 != null) {
        action(value1, value2, value3, value4)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(value1, value2, value3, value4), listOf(type1, type2, type3, type4), lazyMessage)), forceFatalException)
    }
}

fun getDoIfNotNullMessage(values: List<Any?>, types: List<Class<*>?>?, lazyMessage: String): String {
    return if (lazyMessage.isNotEmpty()) {
        lazyMessage
    } else {
        var builder = ""
        // A single null is reported as "Value is null", or as "Value of type X is null" when its
        // Class is given, where X is the fully qualified Class.name.
        if (values.isEmpty() || (values.size == 1 && values[0] != null)) {
            builder
        } else if (values.size == 1 && values[0] == null) {
            "${types?.takeIf { it.isNotEmpty() && it[0] != null }?.let { "Value of type ${it[0]?.name}" } ?: "Value"} is null"
        } else {
            // Example: values [a, null, null] with types [null, String::class.java, null] give
            // "Value 1 of type java.lang.String, value 2 null".
            for ((index, value) in values.withIndex()) {
                if (value == null) {
                    builder += "${if (builder.isEmpty()) "Value " else ", value "}$index"
                    types?.let {
                        // The size check lets the types list be shorter than values; positions
                        // without a type omit the type text.
                        if (index < types.size && it[index] != null) {
                            builder += " of type ${types[index]?.name}"
                        }
                    }
                }
            }
            "$builder null".takeIf { builder.isNotEmpty() }?:builder
        }
    }
}

// Throws when forced fatal, only logs when explicitly non-fatal, otherwise ignores the error.
fun throwException(e: Throwable, forceFatalException: Boolean?) {
    // The when has no else branch, so a null flag falls through without any effect.
    when {
        forceFatalException == true -> throw e
        forceFatalException == false -> PeakLog.error(throwable = e)
    }
}
