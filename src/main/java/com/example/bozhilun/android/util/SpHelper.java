/*
 * Static accessors save and load a device identifier, a Bluetooth name, a feature byte array and a
 * quick-contact string through SharedPreferencesUtils, using the application context from MyApp.
 * Each put/get pair shares one key constant, so renaming a key makes values saved earlier
 * unreadable. Byte arrays are stored as hex text and converted back when read.
 */
package com.example.bozhilun.android.util;

import android.text.TextUtils;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

public class SpHelper {

    private static final String DEVICE_ID = "device_id_uuid";

    private static final String TRUTH_BLE_NAME = "truth_ble_name";

    private static final String SUPPORT_FUNCTION = "support_function";

    private static final String QUICK_CONTACTS = "quick_contacts";

    /**
     * 保存唯一标识符
     */
    public static void putDeviceId(String deviceId) {

        SharedPreferencesUtils.setParam(MyApp.getContext(), DEVICE_ID, deviceId);

    }

    /**
     * 获取唯一标识符
     */
    public static String getDeviceId() {
        // Returns a fixed fallback identifier when nothing has been saved under DEVICE_ID.
        return (String) SharedPreferencesUtils.getParam(MyApp.getContext(), DEVICE_ID, "ab4c6d7efg3e24f");
    }

    /**
     * 保存正式蓝牙的名称
     */
    public static void putTruthBleName(String bleName) {

        SharedPreferencesUtils.setParam(MyApp.getContext(), TRUTH_BLE_NAME, bleName);
    }

    /**
     * @return 正式蓝牙的名称
     */
    public static String getTruthBleName() {
        return (String) SharedPreferencesUtils.getParam(MyApp.getContext(), TRUTH_BLE_NAME, "");
    }

    /**
     * 保存手环支持的功能
     */
    public static void putSupportFunction(byte[] supportFunction) {

        // Hex-encodes the bytes so they fit in a string preference; getSupportFunction reverses
        // this with hexToByteArray, so both conversions must stay matched.
        SharedPreferencesUtils.setParam(MyApp.getContext(),SUPPORT_FUNCTION, WatchUtils.bytesToHex(supportFunction));

    }

    /**
     * 获取手环支持的功能
     */
    public static byte[] getSupportFunction() {

        String supportFunction = (String) SharedPreferencesUtils.getParam(MyApp.getContext(),SUPPORT_FUNCTION,"");
        // An empty read means nothing was stored, so null is returned instead of an empty array,
        // and callers must check for null.
        if(TextUtils.isEmpty(supportFunction))
            return null;
        else
            return WatchUtils.hexToByteArray(supportFunction);
    }

    /**
     * 保存快捷联系人
     */
    public static void putContacts(String name){
        SharedPreferencesUtils.setParam(MyApp.getContext(),QUICK_CONTACTS,name);
    }

    /**
     * 获取保存的快捷联系人
     */
    public static String getContacts(){
        return (String) SharedPreferencesUtils.getParam(MyApp.getContext(),QUICK_CONTACTS,"");
    }
}
