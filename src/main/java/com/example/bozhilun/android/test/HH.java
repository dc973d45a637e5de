/*
 * Prints a boolean joined into a string, giving "-star=true".
 */
package com.example.bozhilun.android.test;

public class HH {

    public static void main(String[] args) {

        boolean isFl = true;

        String ff = "-star=" + isFl;
        System.out.println(ff);
    }
}
