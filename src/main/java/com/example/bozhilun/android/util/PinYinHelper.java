/*
 * Converts text to plain Latin letters with the platform ICU Transliterator, which needs API level
 * 24 or higher.
 */
package com.example.bozhilun.android.util;

import android.icu.text.Transliterator;

/**
 * Chinese text to pinyin letters, for sorting contacts.
 */
public class PinYinHelper {

    /** The name in Latin letters, e.g. "张三" gives "zhangsan"; other text comes back as it is. */
    public String toPinYin(String text) {
        if (text == null) return "";
        // The spaces that Han-Latin puts between syllables are removed. Null input gives an empty
        // string.
        return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).replace(" ", "");
    }
}
