package com.quamelio.peak.common.android.util.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.quamelio.peak.common.util.log.PeakLog

/**
 * Overloads without a context read the one stored by init and throw until init has run.
 */
object BillingSourceNamePreferences {
    private const val PREFERENCES_NAME = "billingSourcePreferences"
    private const val KEY_SOURCE_NAME = "source_name"
    private const val TAG = "BillingSourceNamePrefs"

    /**
     * Volatile so a context set by init on one thread is seen by callers on other threads.
     */
    @Volatile
    private var appContext: Context? = null

    /**
     * Initializes BillingSourceNamePreferences with the application context.
     *
     * @param context The Android context used to access the application context.
     */
    @JvmStatic
    fun init(context: Context) {
        // Keeping the application context rather than the given one avoids holding an Activity
        // alive.
        appContext = context.applicationContext
    }

    /**
     * Convenience wrapper around [setSourceName] using the internally stored application context.
     */
    fun setSourceName(sourceName: String?) = setSourceName(requireContext(), sourceName)

    /**
     * Sets the billing source name in the SharedPreferences.
     *
     * @param context  The Android context used to access the shared preferences.
     * @param sourceName The name of the billing source to store. If null or blank, clears the stored source name.
     */
    @JvmStatic
    fun setSourceName(context: Context, sourceName: String?) {
        // Null or blank names remove the key instead of being stored, so a stored value is never
        // blank.
        if (sourceName.isNullOrBlank()) {
            clearSourceName(context)
            return
        }

        // apply() writes to disk in the background, but a read right after sees the new value.
        getPreferences(context)
            .edit()
            .putString(KEY_SOURCE_NAME, sourceName)
            .apply()
        PeakLog.debug(TAG, message = "Source name set: $sourceName")
    }

    /**
     * Returns the stored billing source name using the internally available application context.
     */
    fun getSourceName(): String = getSourceName(requireContext())

    /**
     * Retrieves the billing source name from the SharedPreferences.
     *
     * @param context The Android context used to access the shared preferences.
     * @return The stored billing source name, or an empty string if not found.
     */
    @JvmStatic
    fun getSourceName(context: Context): String {
        // Missing key yields "", so callers never get null.
        return getPreferences(context).getString(KEY_SOURCE_NAME, "") ?: ""
    }

    /**
     * Clears the stored billing source name using the internally available application context.
     */
    fun clearSourceName() = clearSourceName(requireContext())

    /**
     * Clears the stored billing source name from the SharedPreferences.
     *
     * @param context The Android context used to access the shared preferences.
     */
    @JvmStatic
    fun clearSourceName(context: Context) {
        getPreferences(context).edit {
            remove(KEY_SOURCE_NAME)
        }
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.applicationContext
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Throws IllegalStateException when called before init.
     */
    private fun requireContext(): Context =
        appContext ?: error("BillingSourceNamePreferences.init(context) must be called first.")
}
