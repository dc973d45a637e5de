/*
 * Relays strings to a registered JiedianTest callback, which must be registered before any string
 * is relayed.
 */
package com.example.bozhilun.android.h8.utils.test;

public class JiedianListener {

    private JiedianTest jiedianTest;

    public void userJiedianListener(String str) {
        // jiedianTest is null until setJiedianTest runs, so calling this first throws
        // NullPointerException.
        jiedianTest.getJiedianData(str);
    }

    public void setJiedianTest(JiedianTest jiedianTest) {
        this.jiedianTest = jiedianTest;
    }
}
