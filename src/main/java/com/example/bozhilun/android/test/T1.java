/*
 * Parses the text "24.0" as a float and prints it.
 */
package com.example.bozhilun.android.test;

public class T1   {


    public static void main(String[] args){

        float f = Float.parseFloat("24.0");
        System.out.println("长度=" + f);
    }

}
