/*
 * Prints the literal 0xde narrowed to a signed byte (-34) beside 222.
 */
package com.example.bozhilun.android.zhouhai.test;

public class T {


    public static void main(String[] args){


        byte str = (byte) 0xde;
        System.out.println("-----str=" + str + "\n" + 222);
    }
}
