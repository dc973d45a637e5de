/*
 * Prints the current epoch milliseconds, the whole minutes elapsed since a fixed instant, and the
 * current time in year-month-day hour:minute:second form.
 */
package com.example.bozhilun.android.test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Test9 {

    public static void main(String[] args) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        int a = 145;
        System.out.println(a);

        long l = System.currentTimeMillis();
        long quxiao = 1577156229339L;
        // Each division truncates, so partial seconds and minutes are dropped.
        long diffTime = (l - quxiao) / 1000 / 60;

        System.out.println("-----currTime=" + l + "\n" + diffTime + "\n" + sdf.format(new Date()));
    }

}
