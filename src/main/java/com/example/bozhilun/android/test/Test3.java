/*
 * Formats a small double with the pattern "#.##", which keeps at most two fraction digits and
 * drops trailing zeros, then prints the text.
 */
package com.example.bozhilun.android.test;

import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;

public class Test3 {
    public static void main(String[] args){

        DecimalFormat decimalFormat=new DecimalFormat("#.##");
        String format = decimalFormat.format(0.0043196543);

        String substringAfter = StringUtils.substringAfter(format, ".");


        System.out.print("--------str=" + format + "--=");
    }

}
