/*
 * View contract for showing and cancelling a loading dialog.
 */
package com.example.bozhilun.android.mvp;

import android.app.Dialog;

public interface IBaseView {

    /**
     * 显示加载中
     */
    Dialog showLoadDialog();

    /**
     * 取消加载框
     */
    void cancleDialog();
}
