/*
 * Callback that receives a raw byte array for each message handed to it.
 */
package com.example.bozhilun.android.l890.listener;

public interface AllMsgListener {

    void onMsg(byte[] bytes);
}
