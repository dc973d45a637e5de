/*
 * Adds network version info, OAD file download progress, and check success or failure to the OAD
 * device-finding callbacks.
 */
package com.evmero.protocol.listener.oad;

public interface OnUpdateCheckListener extends OnFindOadDeviceListener {
    void onNetVersionInfo(int deviceNumber, String deviceVersion, String des);
    void onDownLoadOadFile(float progress);
    void onCheckSuccess(String oadFileName);
    void onCheckFail(int endState);
}
