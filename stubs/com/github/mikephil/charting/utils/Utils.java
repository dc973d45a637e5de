// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement, members the app calls only.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system display metrics and needs no init; the library returns dp unchanged
        // until Utils.init is called.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
