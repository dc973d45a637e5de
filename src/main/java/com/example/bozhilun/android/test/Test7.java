/*
 * Prints today's Calendar day of week, where Sunday is 1 and Saturday is 7.
 */
package com.example.bozhilun.android.test;

import java.util.Calendar;

public class Test7 {
    public static void main(String[] args){

        int weeks = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        System.out.println("-----weeks=" + weeks + "\n");
    }
}
