package com.quamelio.peak.app.model.language

import android.content.Context

import java.util.Locale

/**
 * Pass the activity context to every method, as the notes below require. Supported locales come
 * from that context's resources, and the chosen one is read from preferences reached through it.
 */
interface ILocaleService {

    /**
     * Changes the application's locale with the provided one. The `context` needs to be the
     * activity context.
     *
     * For changing locale to work properly, following conditions must be met:
     *
     * 1. The locale instance provided must be within the list returned by the method
     * [ILocaleService.getSupportedLocales]. If the locale provided is not in this list nothing
     * happens on this method.
     *
     * 2. The `context` provided must be the activity context.
     *
     * @param context The activity context that's going to report the locale change.
     * @param locale The locale that the user desire.
     */
    fun changeLocale(context: Context, locale: Locale)

    /**
     * @param context Activity context of current activity.
     * @return A list composed of all the supported [Locale] instances in the app.
     */
    fun getSupportedLocales(context: Context): List<Locale>

    /**
     * @param context Activity context of current activity.
     * @return The selected app's [Locale].
     */
    fun getSelectedLocale(context: Context): Locale
}
