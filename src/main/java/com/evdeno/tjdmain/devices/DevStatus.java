/*
 * Answers both questions from BtLinkController's link flag and BtDevStore's saved fields, caching
 * nothing, so each call reads the store again.
 */
package com.evdeno.tjdmain.devices;

import com.evdeno.tjdmain.devices.btv1.BtLinkController;

/** Whether the connected watch's device info has been synced, and which functions it supports. */
public class DevStatus {

    /** True once the link is up and the watch's device info reply was stored. */
    public static boolean isSynced() {
        return BtLinkController.linkUp == 1 && "SynOk".equals(BtDevStore.getDevInfoFlag());
    }

    /** Bit index of the support code the watch reported. */
    public static boolean isDeviceSupported(int index) {
        String code = BtDevStore.getSupportCode();
        if (code.isEmpty() || index < 0 || index > 31) {
            return false;
        }
        // The code is read as decimal: index 3 with code "12" (binary 1100) gives (12 >> 3) & 1 =
        // 1, so true.
        return ((Long.parseLong(code) >> index) & 1) == 1;
    }
}
