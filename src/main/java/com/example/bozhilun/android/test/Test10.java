/*
 * Prints the part of "abcmmdg" before the first "m", which is "abc".
 */
package com.example.bozhilun.android.test;

import org.apache.commons.lang.StringUtils;

public class Test10 {

    public static void main(String[] args){

        String str ="abcmmdg";

        String substringBefore = StringUtils.substringBefore(str, "m");
        System.out.println("---str=" + substringBefore);
    }

}
