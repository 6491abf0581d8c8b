/*
 * Returns a ContextWrapper around a copy of a context whose configuration uses a chosen locale,
 * and also makes that locale the JVM default. The one-argument form takes the locale saved by
 * LocaleHelper, or the current default when none is saved.
 */
package com.quamelio.peak.app.model.language;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleContextWrapper {

    public static ContextWrapper wrap(Context context) {
        return wrap(context, LocaleHelper.getLanguage(context));
    }

    public static ContextWrapper wrap(Context context, Locale language) {
        Configuration config = context.getResources().getConfiguration();
        Locale.setDefault(language);
        setSystemLocale(config, language);
        context = context.createConfigurationContext(config);
        return new ContextWrapper(context);
    }

    private static void setSystemLocale(Configuration config, Locale locale) {
        config.setLocale(locale);

    }
}
