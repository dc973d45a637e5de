/*
 * Generic single-method callback that receives one result of type T.
 */
package com.example.bozhilun.android.mvp.fragment;

public interface DbDataListener<T> {

    void commDbData(T t);

}
