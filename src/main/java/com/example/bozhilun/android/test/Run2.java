/*
 * Prints a mixed int and double sum, then what WatchUtils.div returns for 0.00, 100.00 and 2.
 */
package com.example.bozhilun.android.test;

import com.example.bozhilun.android.h8.utils.WatchUtils;

public class Run2 {

    public static void main(String[] args){

        System.out.println("-----" + (2 + 0.34));

        String result = WatchUtils.div(0.00, 100.00, 2);
        System.out.println("----结果=" + result);


    }
}
