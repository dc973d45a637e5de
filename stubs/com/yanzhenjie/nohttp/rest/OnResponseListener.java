package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp (not served): the callbacks of a request, on the main thread.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
