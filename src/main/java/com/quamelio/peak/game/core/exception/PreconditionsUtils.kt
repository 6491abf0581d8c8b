/*
 * Assertion-style helpers run an action only when a boolean check passes or all given values are
 * non-null, and otherwise route an AssertionError or NullPointerException through throwException.
 * A Boolean? rethrow flag decides the outcome: true throws, while false or null only logs to
 * Crashlytics and lets the caller continue. Failure text comes from lazyMessage when it is
 * non-empty, or else from getDoIfMessage or getDoIfNotNullMessage, which name the zero-based
 * positions that failed.
 */
package com.quamelio.peak.game.core.exception

import com.crashlytics.android.Crashlytics

/**
 * Returns the condition itself, so a caller can still branch on the result when the failure was
 * only logged and not thrown.
 */
fun doIf(condition: Boolean, lazyMessage: String = "", rethrow: Boolean? = null, action: () -> Unit = {}): Boolean {
    if (condition) {
        action()
    } else {
        throwException(AssertionError(getDoIfMessage(listOf(condition), lazyMessage)), rethrow)
    }
    return condition
}

/**
 * The action runs only when every value is true; an empty vararg counts as all true, so the action
 * runs. Unlike the single-value form, this returns nothing.
 */
fun doIf(
        vararg values: Boolean,
        lazyMessage: String = "",
        rethrow: Boolean? = null,
        action: () -> Unit = {}
) {
    if (values.all { it }) {
        action()
    } else {
        throwException(AssertionError(getDoIfMessage(values.asList(), lazyMessage)), rethrow)
    }
}

/**
 * Returns o unchanged, so when rethrow is not true a null comes back to the caller after being
 * logged, and the action is skipped.
 */
@Throws(NullPointerException::class)
fun <T : Any> doIfNotNull(o: T?, c: Class<T>? = null, lazyMessage: String = "", rethrow: Boolean? = null, action: (T) -> Unit = {}): T? {
    if (o != null) {
        action(o)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(o), listOf(c), lazyMessage)), rethrow)
    }
    return o
}

/**
 * The optional Class arguments only improve the failure message; they play no part in the null
 * check.
 */
@Throws(NullPointerException::class)
fun <T: Any, U: Any> doIfNotNull(
        t: T?,
        u: U?,
        c1: Class<T>? = null,
        c2: Class<U>? = null,
        lazyMessage: String = "",
        rethrow: Boolean? = null,
        action: (T, U) -> Unit = { _, _ -> }
) {
    if (t != null && u != null) {
        action(t, u)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(t, u), listOf(c1, c2), lazyMessage)), rethrow)
    }
}

@Throws(NullPointerException::class)
fun <T: Any, U: Any, V: Any> doIfNotNull(
        t: T?,
        u: U?,
        v: V?,
        c1: Class<T>? = null,
        c2: Class<U>? = null,
        c3: Class<V>? = null,
        lazyMessage: String = "",
        rethrow: Boolean? = null,
        action: (T, U, V) -> Unit = { _, _, _ -> }
) {
    if (t != null && u != null && v != null) {
        action(t, u, v)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(t, u, v), listOf(c1, c2, c3), lazyMessage)), rethrow)
    }
}

@Throws(NullPointerException::class)
fun <T: Any, U: Any, V: Any, W: Any> doIfNotNull(
        t: T?,
        u: U?,
        v: V?,
        w: W?,
        c1: Class<T>? = null,
        c2: Class<U>? = null,
        c3: Class<V>? = null,
        c4: Class<W>? = null,
        lazyMessage: String = "",
        rethrow: Boolean? = null,
        action: (T, U, V, W) -> Unit = { _, _, _, _ -> }
) {
    if (t != null && u != null && v != null && w != null) {
        action(t, u, v, w)
    } else {
        throwException(NullPointerException(getDoIfNotNullMessage(listOf(t, u, v, w), listOf(c1, c2, c3, c4), lazyMessage)), rethrow)
    }
}

/**
 * Only true propagates the exception; both false and null log it and return normally.
 */
fun throwException(e: Throwable, rethrow: Boolean?) {
    when (rethrow) {
    // rethrow is true, so we throw an exception
        true -> throw e
    // Only report but do not throw an exception
        false -> Crashlytics.logException(e)
    // rethrow is null, which means default: only report
        null -> Crashlytics.logException(e)
    }
}

/**
 * A non-empty lazyMessage is returned as-is; otherwise the text lists each false position.
 */
fun getDoIfMessage(values: List<Boolean>, lazyMessage: String): String {
    if (lazyMessage.isEmpty()) {
        var message = ""
        // return early if no condition or only one that is valid
        if (values.isNotEmpty() && (values.size != 1 || !values.first()))
            if (values.size == 1 && values.first().not())
                return "Condition is not met"
            else {
                // For example, [true, false, false] produces "Condition 1, condition 2 not met".
                values.forEachIndexed { index, value ->
                    if (value.not()) {
                        message += if (message.isEmpty()) "Condition " else ", condition "
                        message += index
                    }
                }
                // append the verb only if some condition failed
                if (message.isNotEmpty()) {
                    message += " not met"
                }
            }
        return message
    } else {
        return lazyMessage
    }

}


/**
 * Like getDoIfMessage, but it reports null positions and adds each one's Class name when one is
 * given.
 */
fun getDoIfNotNullMessage(values: List<Any?>,classes: List<Class<*>?>?, lazyMessage: String): String {
    if (lazyMessage.isEmpty()) {
        var message = ""
        // return early if no value or only one that is not null
        if (values.isNotEmpty() && (values.size != 1 || null == values.first())) {
            if (values.size == 1 && null == values.first())
                    // to generate a better message, check if we provided a class for the type
                if(null != classes && classes.isNotEmpty() && null != classes.first()) {
                    // For a single null with String::class.java this gives "Value of type
                    // java.lang.String is null".
                    return "Value of type ${classes.first()?.name ?: "null"} is null"
                } else {
                    return "Value is null"
                }
            else {
                // For example, values [x, null] with classes [null, String::class.java] produce
                // "Value 1 of type java.lang.String null".
                values.forEachIndexed { index, value ->
                    if (value == null) {
                        message += if (message.isEmpty()) "Value " else ", value "
                        message += index
                        // to generate a better message, check if we provided a class for the type
                        if(null != classes && index < classes.size && null != classes[index]) {
                            message += " of type ${classes[index]?.name ?: "null"}"
                        }
                    }
                }
                // append the verb only if some value was null
                if (message.isNotEmpty()) {
                    message += " null"
                }
            }
        }
        return message
    } else {
        return lazyMessage
    }

}
