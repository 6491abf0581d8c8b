/*
 * Implements Logger by forwarding every priority to the matching Timber call, with the tag folded
 * into the message text. Log calls that come before setup reach no planted tree, so Timber prints
 * nothing for them.
 */
package com.quamelio.peak.common.android.util.log.debug

import com.quamelio.peak.common.util.log.Logger
import timber.log.Timber

internal class TimberLogger : Logger {

    override fun setup() {
        Timber.plant(Timber.DebugTree())
    }

    override fun v(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.v(throwable, getFormattedMessage(tag, message), *args)
    }

    override fun d(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.d(throwable, getFormattedMessage(tag, message), *args)
    }

    override fun i(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.i(throwable, getFormattedMessage(tag, message), *args)
    }

    override fun w(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.w(throwable, getFormattedMessage(tag, message), *args)
    }

    override fun e(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.e(throwable, getFormattedMessage(tag, message), *args)
    }

    override fun wtf(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        Timber.wtf(throwable, getFormattedMessage(tag, message), *args)
    }

    /**
     * The tag and message are joined with one space. A null tag becomes empty, so message "x" with
     * no tag gives " x". A null message goes through the string template and prints as "null".
     */
    private fun getFormattedMessage(tag: String?, message: String?): String = "${tag.orEmpty()} $message"

}
