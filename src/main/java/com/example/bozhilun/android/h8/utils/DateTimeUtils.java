/*
 * Static helpers that read year, month, day or time-of-day fields from date strings, and convert
 * between minute counts and "HH:mm"-style text. The no-argument getters cut fixed character ranges
 * out of one date string captured when the class loads. The month, day and field overloads parse
 * with SimpleDateFormat and Calendar and return 0 when parsing fails.
 */
package com.example.bozhilun.android.h8.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class DateTimeUtils {

    /**
     * Read once at class initialization and never refreshed. The fixed slices below assume a
     * yyyy-MM-dd layout: offsets 0-4 hold the year, 5-7 the month and 8 onward the day.
     */
    static String currDate = WatchUtils.getCurrentDate();

    public static int getCurrYear() {
        String yearStr = "";
        if(!WatchUtils.isEmpty(currDate))
            yearStr = currDate.substring(0, 4).trim();
        // If the string is empty, yearStr stays "" and parseInt throws NumberFormatException; this
        // getter has no fallback to 0.
        return Integer.parseInt(yearStr);
    }

    public static int getCurrYear(String date) {
        String yearStr = "";
        if(!WatchUtils.isEmpty(date))
            yearStr = date.substring(0, 4).trim();
        return Integer.parseInt(yearStr);
    }

    public static int getCurrMonth() {
        String mothStr = "";
        if(!WatchUtils.isEmpty(currDate))
            mothStr = currDate.substring(5, 7).trim();
        return Integer.parseInt(mothStr);
    }

    public static int getCurrMonth(String date) {
        int moth = 0;
        try {
            Date date1 = new SimpleDateFormat( "yyyy-MM-dd" , Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            moth = calendar.get(Calendar.MONTH);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning 0 on failure keeps the result outside the valid range 1 to 12.
            return 0;
        }
        // Calendar.MONTH counts from zero, so a March date yields 2 and is returned as 3.
        return moth+1;
    }

    public static int getCurrMonth(String date, String format) {
        int moth = 0;
        try {
            Date date1 = new SimpleDateFormat( format , Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            moth = calendar.get(Calendar.MONTH);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return moth+1;
    }

    public static int getCurrDay() {
        String dayStr = "";
        if(!WatchUtils.isEmpty(currDate))
            dayStr = currDate.substring(8, currDate.length()).trim();
        return Integer.valueOf(dayStr);
    }

    public static int getCurrDay(String date) {
        int day = 0;
        try {
            Date date1 = new SimpleDateFormat( "yyyy-MM-dd" , Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Day stays 0 when parsing fails, because the catch block does not return early.
        return day;
    }

    public static int getCurrDay(String date, String format) {
        int day = 0;
        try {
            Date date1 = new SimpleDateFormat( format , Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 通过分钟 返回小时，分钟
     */
    public static String minuteToDateFormat(int time){
        // For example, 125 minutes gives hour 2 and minute 5, which is formatted as "02:05". Hours
        // are not wrapped at 24, so 1500 gives "25:00".
        int hour = time / 60;
        int minete = time % 60;
        String timeStr = ""+(hour>9?hour:("0"+hour))+":"+(minete>9?minete:("0"+minete));
        return timeStr;
    }

    /**
     * 返回小时和分钟
     */
    public static String hourAndMine(int time){
        int hour = time / 60;
        int minete = time % 60;
        // Uses the same split as minuteToDateFormat, so 125 becomes "02H05m".
        String timeStr = ""+(hour>9?hour:("0"+hour))+"H"+(minete>9?minete:("0"+minete))+"m";
        return timeStr;
    }

    /**
     * 将 HH:mm 格式的时间转换为分钟数，解析失败返回0
     */
    public static int dateToMinute(String dateStr){
        int hour = 0;
        int min = 0;
        try {
            // The text is split at the first colon, so "7:30" gives 7*60+30 = 450. Without a
            // colon, substringAfter returns "" and parseInt throws, so the method returns 0.
            hour = Integer.parseInt(StringUtils.substringBefore(dateStr, ":"));
            min = Integer.parseInt(StringUtils.substringAfter(dateStr, ":"));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        int total_minte = hour*60+min;
        return total_minte;
    }

    /**
     * 返回str的时间
     */
    public static String formatStrDate(int hour, int minute){
        String hourStr = hour<10?"0"+hour:""+hour;
        String minuteStr = minute<10?"0"+minute:""+minute;
        return hourStr+":"+minuteStr;
    }

    public static  Long formatDateToLong(String date){
        Long dateToLong = 0L;
        try {
            Date date1 = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
            // getTime is in milliseconds since the epoch, so dividing by 1000 gives Unix seconds.
            // The input is read in the default time zone, and the result stays 0 on failure.
            dateToLong = date1.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
          return dateToLong;
    }

    public static int getStrDate(String date, String format, int time_type){
        int min = 0;
        try {
            Date date1 = new SimpleDateFormat( format , Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            // time_type 0 gives the 24-hour hour, 1 the minute and 2 the second. Any other value
            // falls through and returns 0, which is also what a parse failure returns.
            switch (time_type){
                case 0: //小时
                    min = calendar.get(Calendar.HOUR_OF_DAY);
                    break;
                case 1: //分钟
                    min = calendar.get(Calendar.MINUTE);
                    break;
                case 2: //秒
                    min = calendar.get(Calendar.SECOND);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return min;
    }
}
