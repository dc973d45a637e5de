/*
 * Callbacks from RequestPressent, each carrying the request's what code so that one screen can
 * tell several requests apart.
 */
package com.example.bozhilun.android.zhouhai.utils.httputils;

/**
 * A screen that RequestPressent reports to.
 */
public interface RequestView {

    void showLoadDialog(int what);

    void closeLoadDialog(int what);

    /** The reply text of the request. */
    void successData(int what, Object object, int id);

    void failedData(int what, Throwable e);
}
