/*
 * Lets a presenter read the phone, area code, verification code and third-party login input from
 * the view, and report login success or failure back to it.
 */
package com.example.bozhilun.android.mvp.login;

import com.example.bozhilun.android.mvp.IBaseView;

public interface IFastLoginView extends IBaseView {


    String getInputPhone();

    String getPhoneAreaCode();


    String getPhoneCode();


    String getThirdLogin();

    // 快速登录成功
    void fastLoginSuccess(int type , String token);

    // 快速登录失败
    void fastLoginFail(String msg);



}
