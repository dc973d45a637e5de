package com.example.bozhilun.android.mvp.fragment;

import android.os.Bundle;

public interface IFragment {

    /**
     * show layout
     */
    int getLayout();

    /**
     * init ui
     */
    void initView();

    /**
     * init data
     * @param saveInstanceState saveInstanceState
     */
    void initData(Bundle saveInstanceState);
 }
