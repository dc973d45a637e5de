/*
 * Gives the upper-case country of the app's current configuration locale, or "" when the locale
 * names none.
 */
package com.evdeno.comm.utils;

import android.content.Context;

import java.util.Locale;

/** Country of the phone's configured locale. */
public class CountryUtils {

    public static String getCountryCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getCountry().toUpperCase(Locale.US);
    }
}
