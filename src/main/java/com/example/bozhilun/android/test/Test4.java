/*
 * Prints the text WatchUtils.byteToBit returns for the byte 0x11, which is 17.
 */
package com.example.bozhilun.android.test;

import com.example.bozhilun.android.h8.utils.WatchUtils;

public class Test4 {

    public static void main(String[] args) {

        String str5 = WatchUtils.byteToBit((byte) 0x11);


        System.out.print("-------str5=" + str5);
    }

}
