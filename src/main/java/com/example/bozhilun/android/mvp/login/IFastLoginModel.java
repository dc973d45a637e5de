/*
 * Declares the login operations a model must supply: requesting a phone code, logging in with
 * phone and code, logging in by an openid, or logging in as a visitor. Each operation answers
 * asynchronously through its callback.
 */
package com.example.bozhilun.android.mvp.login;

import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.mvp.CommDataBackListener;

public interface IFastLoginModel {

    /**
     * The area code travels with the phone number only when requesting a code; fastLogin takes the
     * phone and code alone.
     */
    void getFastLoginPhoneCode(String phone , String areaCode , CommDataBackListener<String> commDataBackListener);


    void fastLogin(String phone, String code , CommDataBackListener<UserInfoBean> commDataBackListener);

    void thirdLogin(String openid , CommDataBackListener<UserInfoBean> commDataBackListener);

    void visitorLogin(CommDataBackListener<UserInfoBean> commDataBackListener);

}
