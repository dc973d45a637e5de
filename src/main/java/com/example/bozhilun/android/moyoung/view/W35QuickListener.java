/*
 * Callback interface receiving either a boolean switch status or a CRPPeriodTimeInfo object.
 */
package com.example.bozhilun.android.moyoung.view;

import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;

public interface W35QuickListener {

    void quickSwitchStatus(boolean status);

    void quickListener(CRPPeriodTimeInfo info);
}
