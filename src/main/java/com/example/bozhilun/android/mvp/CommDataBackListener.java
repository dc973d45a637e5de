/*
 * Generic callback reporting either a T on success or a failure message.
 */
package com.example.bozhilun.android.mvp;

public interface CommDataBackListener<T> {
    void success(T t);
    void failed(String msg);
}
