/*
 * Static checks on the app locale and on which characters a string contains; a null string always
 * gives false.
 */
package com.example.bozhilun.android.util;

import android.content.Context;

/**
 * Locale and text-kind checks.
 */
public class VerifyUtil {

    /** True when the app runs in a Chinese locale. */
    public static boolean isZh(Context context) {
        // startsWith rather than equals, so any language code beginning with zh matches.
        return context.getResources().getConfiguration().locale.getLanguage().startsWith("zh");
    }

    /** True when the text is all Chinese characters. */
    public static boolean isChinseStr(String str) {
        // The + quantifier means an empty string gives false; the range is the basic CJK unified
        // ideographs block.
        return str != null && str.matches("[\\u4e00-\\u9fa5]+");
    }

    /** True when the text is all Latin letters and spaces. */
    public static boolean isEnglish(String str) {
        return str != null && str.matches("[a-zA-Z ]+");
    }
}
