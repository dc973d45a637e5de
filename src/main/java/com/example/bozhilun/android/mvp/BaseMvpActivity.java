/*
 * Abstract activity base that builds its presenter through createPresenter and attaches itself as
 * that presenter's view during onCreate. Its IBaseView defaults do nothing: showLoadDialog returns
 * null and cancleDialog is empty, so subclasses override them to show real dialogs.
 */
package com.example.bozhilun.android.mvp;

import android.app.Dialog;
import android.os.Bundle;

import com.example.bozhilun.android.base.WatchBaseActivity;

public abstract class BaseMvpActivity<V extends IBaseView, P extends BaseMvpPresent> extends WatchBaseActivity implements IBaseView {

    protected abstract P createPresenter();

    @Override
    public Dialog showLoadDialog() {
        return null;
    }

    @Override
    public void cancleDialog() {

    }

    protected P mPresenter;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        mPresenter.attachView((V)this);
    }
}
