/*
 * Holds a phone number and a verification code, both set once in the constructor.
 */
package com.example.bozhilun.android.mvp.login;

public class FastPhoneBean {

    private String phone;
    private String code;


    public FastPhoneBean(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
