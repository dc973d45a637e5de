/*
 * Two callbacks: onCompleted with no result, and onError carrying the failure's cause.
 */
package com.example.bozhilun.android.zhouhai.utils.httputils;

/**
 * Hears the end or the failure of a request.
 */
public interface CustumListener {

    void onCompleted();

    void onError(Throwable e);
}
