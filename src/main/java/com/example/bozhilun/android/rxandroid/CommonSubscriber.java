/*
 * Hands the results of an RxJava subscription to callbacks. Each emitted item goes to a
 * SubscriberOnNextListener, and completion and errors go to an optional CustumListener. Each
 * listener is null-checked, so if one is missing its events are dropped without notice.
 */
package com.example.bozhilun.android.rxandroid;

import android.content.Context;

import com.example.bozhilun.android.zhouhai.utils.httputils.CustumListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 将请求结果转发给调用者自己处理
 */
public class CommonSubscriber<T> extends Subscriber<T>  {
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private CustumListener custumListener;

    /**
     * Call this before the observable emits, or completion and error events raised earlier are not
     * forwarded.
     */
    public void setCustumListener(CustumListener custumListener) {
        this.custumListener = custumListener;
    }

    public CommonSubscriber(SubscriberOnNextListener subscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onCompleted() {
        if (custumListener != null) {
            custumListener.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {

        if (custumListener != null) {
            custumListener.onError(e);
        }

        if (e instanceof SocketTimeoutException) {
        } else if (e instanceof ConnectException) {
        } else {

        }
    }

    @Override
    public void onNext(T t) {
        // The listener is held as a raw type, so the item is passed on without a compile-time type
        // check.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }


}
