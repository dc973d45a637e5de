/*
 * Adapts an RxJava observer of wrapped responses into two callbacks, so subclasses handle only the
 * unwrapped data or a failure message.
 */
package com.example.bozhilun.android.mvp.net;

import android.util.Log;

import io.reactivex.Observer;

/**
 * onSubscribe and onComplete from Observer are left to concrete subclasses.
 */
public abstract class BaseObserver<T>  implements Observer<BaseResponse<T>>{

    protected BaseObserver() {
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {

      Log.e("TTT","-------nex="+tBaseResponse.toString());

        // Only code 200 counts as success; any other code sends its message to onFailBack, so a
        // non-200 response never reaches onSuccess.
        if (tBaseResponse.getCode() ==200) {
            onSuccess(tBaseResponse.getData());
        }else {
            onFailBack(tBaseResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TTT","-------Throwable="+e.getMessage());
        // Stream errors share the same failure path, passing the exception message, which may be
        // null.
        onFailBack(e.getMessage());
    }




    protected abstract void onSuccess(T t);

    protected abstract void onFailBack(String s);

}
