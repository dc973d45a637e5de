/*
 * Time helpers that shift watch-local seconds to epoch seconds, wrap milliseconds in a Date, and
 * format dates as text.
 */
package com.sdk.bluetooth.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /** The watch counts seconds in local time; this gives the epoch seconds of that moment. */
    public static long getLocalTimeStamp(long deviceTimeStamp) {
        // getOffset takes milliseconds, and its result is scaled back to seconds, so at UTC+8 this
        // subtracts 28800.
        return deviceTimeStamp - TimeZone.getDefault().getOffset(deviceTimeStamp * 1000) / 1000;
    }

    public static Date timeStampToDate(long millis) {
        return new Date(millis);
    }

    public static String dateToSec(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
