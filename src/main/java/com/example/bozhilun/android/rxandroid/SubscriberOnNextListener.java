/*
 * Callback that CommonSubscriber invokes once for each item the observable emits.
 */
package com.example.bozhilun.android.rxandroid;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

}
