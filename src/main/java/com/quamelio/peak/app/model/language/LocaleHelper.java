/*
 * Stores a chosen locale as language and country strings in the default SharedPreferences and
 * applies it to contexts. setLocale saves first, then returns a context built with that locale and
 * its layout direction; getLanguage reads the pair back, and getResStringLanguage uses it to fetch
 * one string in the saved language.
 */
package com.quamelio.peak.app.model.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {


    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";
    private static final String SELECTED_COUNTRY = "Locale.Helper.Selected.Country";

    /**
     * With nothing saved this yields the current default locale's language and country, and that
     * default may already have been changed by setLocale or LocaleContextWrapper.wrap.
     */
    public static Locale getLanguage(Context context) {
        String defaultLanguage = Locale.getDefault().getLanguage();
        String defaultCountry = Locale.getDefault().getCountry();
        return getPersistedData(context, defaultLanguage, defaultCountry);
    }

    static Context setLocale(Context context, Locale locale) {
        persist(context, locale);
        return updateResources(context, locale);
    }


    private static Locale getPersistedData(Context context, String defaultLanguage, String defaultCountry) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return new Locale(preferences.getString(SELECTED_LANGUAGE, defaultLanguage), preferences.getString(SELECTED_COUNTRY, defaultCountry));
    }

    private static void persist(Context context, Locale locale) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, locale.getLanguage());
        editor.putString(SELECTED_COUNTRY, locale.getCountry());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getLanguage call made right after already sees the new values.
        editor.apply();
    }

    private static Context updateResources(Context context, Locale locale) {
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        return context.createConfigurationContext(configuration);
    }

    public static String getResStringLanguage(Context context, int id) {
        Resources resources = context.getResources();
        Configuration systemConf = resources.getConfiguration();
        // The current primary locale is captured before the configuration is switched, so it can
        // be set back once the string is read.
        Locale locale = systemConf.getLocales().get(0);
        Configuration currentConf = context.getResources().getConfiguration();
        currentConf.setLocale(getLanguage(context));
        // A separate Resources over the same assets resolves the id with the saved locale.
        Resources localizedResources = new Resources(context.getAssets(), new DisplayMetrics(), currentConf);
        String result = localizedResources.getString(id);
        currentConf.setLocale(locale);
        resources.updateConfiguration(systemConf, null);
        return result;
    }
}
