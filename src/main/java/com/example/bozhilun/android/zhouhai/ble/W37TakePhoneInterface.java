/*
 * Callback for the W37 device asking the app to open the camera and take a photo.
 */
package com.example.bozhilun.android.zhouhai.ble;

public interface W37TakePhoneInterface {

    /**
     * W37请求app 开启相机拍照
     */
    void takeW37Phone();

}
