/*
 * Converts dp to pixels and measures text for the chart views.
 */
package com.example.bozhilun.android.b30.b30view;

import android.content.Context;
import android.graphics.Paint;

/**
 * Size helpers of the custom chart views.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 1.5dp at density 2.75 is
        // 4.125, which gives 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    public static float measureTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so the difference is the full height of a line of text.
        return metrics.descent - metrics.ascent;
    }
}
