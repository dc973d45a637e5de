/*
 * Abstract fragment base that inflates its layout once, caches the root view and wires a presenter
 * to itself. On each onCreateView it detaches the cached root from any old parent, reuses or
 * creates the presenter, attaches this fragment as the view, then runs initView and initData
 * before returning the root. onDestroyView detaches the view from the presenter again.
 */
package com.example.bozhilun.android.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.mvp.BaseMvpPresent;
import com.example.bozhilun.android.mvp.IBaseView;

public abstract class BaseMvpFragment<V extends IBaseView, P extends BaseMvpPresent> extends LazyFragment implements IBaseView, IFragment, View.OnClickListener {

    private View rootView;
    private Dialog dialog;
    protected abstract P createPresenter();
    protected P mPresent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only while rootView is null means later onCreateView calls return the same
        // view tree instead of a fresh one.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), container, false);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        if (mPresent == null) {
            mPresent = createPresenter();
        }
        // Attaching again on every onCreateView is needed because onDestroyView detached the view;
        // the cast assumes the subclass implements V.
        mPresent.attachView((V)this);
        initView();
        initData(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresent != null) mPresent.deachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
