/*
 * Callback interface that receives one list of CRPWatchFaceInfo objects per call.
 */
package com.example.bozhilun.android.moyoung.view;

import com.crrepa.ble.conn.bean.CRPWatchFaceInfo;

import java.util.List;

public interface MoyStoreListener {

    void moYStoreData(List<CRPWatchFaceInfo> crpPictureDialInfos);

}
