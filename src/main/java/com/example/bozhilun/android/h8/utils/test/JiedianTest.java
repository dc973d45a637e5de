/*
 * Callback that receives one string of data from JiedianListener.
 */
package com.example.bozhilun.android.h8.utils.test;

public interface JiedianTest {

    void getJiedianData(String str);
}
