package com.example.bozhilun.android.util;

/**
 * Values shared across the app.
 */
public class Common {

    /** The logged-in user's id. */
    public static String customer_id;
}
