/*
 * Prints hex literals in decimal, 0x05 as 5 and 0x50 as 80. It then prints a WatchUtils.bitToByte
 * result both signed and masked with 0xff.
 */
package com.example.bozhilun.android.test;

import com.example.bozhilun.android.h8.utils.WatchUtils;

public class Test22 {

    public static void main(String[] args) {


        int str = 0x05;
        System.out.println("-------str=" + str);

        int a = 0x50;
        System.out.println("---------a=" + a);


        byte aByte = WatchUtils.bitToByte("11110000");

        System.out.println("----value="+aByte + "\n" + (0xff & WatchUtils.bitToByte("11110000")));

    }

}
