/*
 * Reports network OAD info and whether the network version is newer.
 */
package com.evmero.protocol.listener.oad;

public interface OnGetOadVersionListener {
    void onNetOadInfo(int deviceNumber, String deviceVersion, String des, boolean isNetVersionNewer);
}
