/*
 * Builds a context whose resources use a chosen locale and wraps it so it can be returned where a
 * ContextWrapper is expected.
 */
package com.evberen.ott.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context context) {
        super(context);
    }

    public static LocaleContextWrapper createWithLocale(Context context, Locale locale) {

        // Besides creating the new configuration context, updateConfiguration below also applies
        // the locale to the given context's own resources.
        Configuration configuration = context.getResources().getConfiguration();
        Resources resources = context.getResources();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Changing ConfigurationLocale
            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // LocaleList.setDefault changes the process-wide default list, so it affects any other
            // code that reads the default locales.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        } else {
            configuration.setLocale(locale);

            context = context.createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return new LocaleContextWrapper(context);
    }
}
