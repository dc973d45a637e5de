/*
 * Callback that receives the server's reply to a step-data upload.
 */
package com.example.bozhilun.android.h8.dataserver;

public interface UploadStepsView {

    /**
     * 上传数据服务器返回结果
     */
    void uploadResultData(Object resultData);
}
