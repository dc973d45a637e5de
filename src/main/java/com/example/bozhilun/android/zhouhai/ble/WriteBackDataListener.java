/*
 * Callback with one method that receives a single byte array through backWriteData.
 */
package com.example.bozhilun.android.zhouhai.ble;

public interface WriteBackDataListener {

    void backWriteData(byte[] data);

}
