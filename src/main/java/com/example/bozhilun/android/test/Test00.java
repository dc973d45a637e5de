/*
 * Prints the results of several WatchUtils helpers and small numeric and string conversions to the
 * console.
 */
package com.example.bozhilun.android.test;

import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.util.Arrays;

public class Test00 {

    public static void main(String[] args){

        byte[] bt = WatchUtils.intToByteArray(10000);



        // Bytes are signed, so any byte at or above 0x80 adds a negative number to this sum.
        int index = bt[0] + bt[1] + bt[2] + bt[3];
        System.out.println("----bt="+ Arrays.toString(bt) + "\n" + index);


        byte b1 = WatchUtils.bitToByte("10000010");
        System.out.println("-------bbb=" + b1 + "--=" + (0xff & b1));

        // Concatenation runs left to right, so the digits are appended as text: "000000" + 0 gives
        // "0000000", then + 1 gives "00000001".
        String result = "000000" + 0+1+"" ;
        System.out.println("-----result=" + result);


        int hour = 35;
        int minute = 60;
        String result0 = WatchUtils.div(hour, minute, 2);

        System.out.println("------all=7---=" + result0 + "---=0");


        Double aDouble = 5.560;
        float v = Float.valueOf(String.valueOf(aDouble));
        System.out.println("-----v1=" +v + "\n" );


        int a = 145;
        System.out.println(a);


    }

}
