/*
 * Implements Logger by writing each priority's message into the Crashlytics breadcrumb log as one
 * string. Only e also records the throwable as an exception. setup must run before any other
 * member is used, because crashlytics is lateinit and would throw
 * UninitializedPropertyAccessException. setup also stores the device and locale details from
 * CrashlyticsConfig as custom keys, so later reports carry them.
 */
package com.quamelio.peak.common.android.util.log.release

import android.content.Context
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.Logger
import com.quamelio.peak.common.util.log.Priority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.MissingFormatArgumentException

internal class CrashlyticsLogger(private val config: CrashlyticsConfig) : Logger {

    private lateinit var crashlytics: FirebaseCrashlytics

    override fun setup() {
        crashlytics = FirebaseCrashlytics.getInstance().apply {
            // The flag is inverted: disableCrashReporting = true turns collection off.
            setCrashlyticsCollectionEnabled(!config.disableCrashReporting)
            setCustomKey(FLAVOUR, config.flavour)
            setCustomKey(SUPPORTED_ABIS, config.supportedAbis)
            setCustomKey(FINGERPRINT, config.fingerprint)
            setCustomKey(OS, config.os)
            setCustomKey(COUNTRY, config.country)
            setCustomKey(LANGUAGE, config.language)
            setCustomKey(LANGUAGE_CODE, config.languageCode)
        }
    }

    /**
     * Lets through INFO and any priority ordered after it in Priority, so VERBOSE and DEBUG are
     * filtered out by callers that check this.
     */
    override fun isLoggable(tag: String?, priority: Priority): Boolean = priority >= Priority.INFO

    override fun <T : Logger.Identifier> setIdentifier(identifier: T) {
        // Any other Identifier subtype is ignored without error.
        if (identifier is CrashlyticsLogger.Identifier) {
            crashlytics.setUserId(identifier.userId)
        }
    }

    override fun removeIdentifier() {
        // The user id is cleared by setting it to an empty string.
        crashlytics.setUserId("")
    }

    // Crashlytics just takes a single message instead of priority, tag and log itself.
    override fun v(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        crashlytics.log(formatMessage(Priority.VERBOSE, tag, message, *args))
    }

    override fun d(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        crashlytics.log(formatMessage(Priority.DEBUG, tag, message, *args))
    }

    override fun i(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        crashlytics.log(formatMessage(Priority.INFO, tag, message, *args))
    }

    override fun w(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        crashlytics.log(formatMessage(Priority.WARN, tag, message, *args))
    }

    override fun e(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        crashlytics.log(formatMessage(Priority.ERROR, tag, message, *args))
        // This is the only method that passes the throwable to Crashlytics. The other levels, wtf
        // included, log just the text.
        if (throwable != null) {
            crashlytics.recordException(throwable)
        }
    }

    override fun wtf(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        crashlytics.log(formatMessage(Priority.ASSERT, tag, message, *args))
    }

    /**
     * When both message and args are present, the message is treated as a format string and gets
     * no priority or tag prefix. Otherwise the result has the form "PRIORITY/tag: text", for
     * example WARN, "Net" and "timeout" give "WARN/Net: timeout".
     */
    private fun formatMessage(priority: Priority, tag: String?, message: String?, vararg args: Any?): String {
        return if (message.isNotNullOrEmpty() && args.isNotNullOrEmpty()) {
            try {
                // If the format string wants more arguments than were given, the raw message is
                // kept instead, followed by the args joined with ", ".
                String.format(message!!, *args)
            } catch (e: MissingFormatArgumentException) {
                "$message ${args.joinToString()}"
            }
        } else {
            // With no usable message, the args themselves are joined with ", " as the text.
            val messageOrEmpty = if (message.isNotNullOrEmpty()) message else args.joinToString()
            "${priority.name}/${tag.orEmpty()}: $messageOrEmpty"
        }
    }

    data class Identifier(internal val userId: String) : Logger.Identifier() {
        // TODO: Decide what to do here re: impact / security etc.
        // Should we ensure it's SHA'd?
    }

    /**
     * The seven string fields become Crashlytics custom keys in setup, and disableCrashReporting
     * decides whether collection is enabled.
     */
    data class CrashlyticsConfig(
        val flavour: String,
        val supportedAbis: String,
        val fingerprint: String,
        val os: String,
        val country: String,
        val language: String,
        val languageCode: String,
        val disableCrashReporting: Boolean,
        val context: Context
    )

    companion object {
        private const val FLAVOUR = "flavour"
        private const val SUPPORTED_ABIS = "supported_abis"
        private const val FINGERPRINT = "fingerprint"
        private const val OS = "os"
        private const val COUNTRY = "country"
        private const val LANGUAGE = "language"
        private const val LANGUAGE_CODE = "language_code"
    }

}
