/*
 * Shows a toast built fresh from the given context and message in one call. showToast just
 * forwards to the short variant.
 */
package com.example.bozhilun.android.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short and long toasts.
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /** A long toast in the middle of the screen. */
    public static void showCusToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        // Gravity.CENTER with zero x and y offsets puts the toast in the exact middle of the
        // screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
