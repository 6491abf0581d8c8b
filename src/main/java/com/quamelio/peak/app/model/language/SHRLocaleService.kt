/*
 * Manages the app language. It keeps the chosen language, plus the system language and country
 * captured at first run, in a private preferences file. It applies the selected locale when
 * constructed. On a change it persists the language, rebuilds the configuration and restarts at
 * the splash screen. Supported locales come from a string array resource whose entries are either
 * a language or a language_country pair.
 */
package com.quamelio.peak.app.model.language

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.language.OnLocaleChangedEvent
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.common.android.util.location.LocationUtils

import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import toothpick.Toothpick

class SHRLocaleService @Inject constructor(private val context: Context): ILocaleService {

    companion object {
        private const val SIMPLIFIED_CHINESE_LANGUAGE_CODE = "zh_CN"
        private const val LOCALE_PREFERENCES = "PeakLocalePreferences"
        private const val LOCALE_LANGUAGE_PREFERENCES_KEY = "language"
        private const val LOCALE_SYSTEM_LANGUAGE_PREFERENCES_KEY = "systemLanguage"
        private const val LOCALE_SYSTEM_COUNTRY_PREFERENCES_KEY = "systemCountry"
    }

    /**
     * Created on the first getPreferences call and reused afterwards, whatever context is passed
     * later.
     */
    private var preferences: SharedPreferences? = null
    private val systemLocale = LocationUtils.getSystemLocale()

    init {
        val context = LocaleContextWrapper.wrap(context.applicationContext)

        // Writes only when either system key is missing, so the first recorded system language and
        // country survive later launches.
        if (getPreferences(context)?.contains(LOCALE_SYSTEM_LANGUAGE_PREFERENCES_KEY) == false ||
            getPreferences(context)?.contains(LOCALE_SYSTEM_COUNTRY_PREFERENCES_KEY) == false) {
            getPreferencesEditor(context)
                    ?.putString(LOCALE_SYSTEM_LANGUAGE_PREFERENCES_KEY, systemLocale?.language)
                    ?.putString(LOCALE_SYSTEM_COUNTRY_PREFERENCES_KEY, systemLocale?.country)
                    ?.apply()
        }

        updateConfiguration(context, getSelectedLocale(context))
    }

    override fun changeLocale(context: Context, locale: Locale) {
        // Matching compares the language only and ignores the country. An unsupported language
        // returns before any event, write or restart.
        if (getSupportedLocales(context).firstOrNull {
            it.language == locale.language } == null) {
            return
        }

        EventBus.getDefault().post(OnLocaleChangedEvent(context))

        // commit writes synchronously, so the new language is stored before the app restarts.
        persistSelectedLocale(context, locale)
        val contextUpdated = updateConfiguration(context, locale)
        restartApp(contextUpdated)
    }

    private fun updateConfiguration(context: Context, locale: Locale): Context {
        return LocaleHelper.setLocale(context, locale)
    }

    private fun persistSelectedLocale(context: Context, locale: Locale) {
        getPreferencesEditor(context)
                ?.putString(LOCALE_LANGUAGE_PREFERENCES_KEY, locale.language)
                ?.commit()
    }

    private fun restartApp(context: Context) {
        // Closing the application's injection scope drops objects built under the old locale. The
        // new-task and clear-task flags replace the existing back stack.
        Toothpick.closeScope(context.applicationContext)
        val intent = Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("language_change", true)
        }
        context.startActivity(intent)
    }

    override fun getSupportedLocales(context: Context): List<Locale> {
        return retrieveSupportedLanguagesCodes(context).map { languageTag ->
            if (languageTag.contains("_")) {
                // An entry such as pt_BR becomes Locale(pt, BR). Any parts after a second
                // underscore are ignored.
                val (language, country) = languageTag.split("_")
                Locale(language, country)
            } else {
                Locale(languageTag)
            }
        }
    }

    private fun retrieveSupportedLanguagesCodes(context: Context): List<String> {
        return context.resources
                .getStringArray(R.array.supported_languages)
                .toMutableList()
    }

    override fun getSelectedLocale(context: Context): Locale {
        val preferences = getPreferences(context)

        // The stored language takes priority, with the current system language as the fallback. If
        // both are missing, the language of LocationUtils.getDefaultLocale is used.
        val language = preferences?.let {
            val selectedLanguage = LocationUtils.getSystemLocale()?.language
            it.getString(LOCALE_LANGUAGE_PREFERENCES_KEY, selectedLanguage)
        } ?: LocationUtils.getDefaultLocale().language
        // The country comes from the system locale captured at construction first, then the stored
        // system country, then the default locale.
        val country = systemLocale?.country ?: preferences?.getString(LOCALE_SYSTEM_COUNTRY_PREFERENCES_KEY, LocationUtils.getSystemLocale()?.country) ?: LocationUtils.getDefaultLocale().country
        return Locale(language, country)
    }

    private fun getPreferences(context: Context): SharedPreferences? {
        if (preferences == null) {
            preferences = context.getSharedPreferences(LOCALE_PREFERENCES, Context.MODE_PRIVATE)
        }

        return preferences
    }

    private fun getPreferencesEditor(context: Context): SharedPreferences.Editor? {
        return getPreferences(context)?.edit()
    }

    fun handleLogout() {
        Log.d("peak_logout", "SHRLocaleService")
        // Clears every stored key, including the system ones. The cached preferences object is
        // kept, and the context is reset to the captured system locale.
        getPreferencesEditor(context)?.clear()?.commit()
        LocaleHelper.setLocale(context, systemLocale)
    }
}
