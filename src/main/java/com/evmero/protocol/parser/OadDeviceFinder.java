/*
 * Finds the watch to flash with an OAD firmware update and reports its address and CPU type to the
 * listener. A watch already in OAD mode is simply disconnected and reported. A watch in normal
 * mode is first told to enter OAD mode; after a delay, a BLE scan looks for the address whose last
 * byte is one higher, connects to it and then goes through the same disconnect-and-report step.
 * Every failure (enterOad rejected, target not seen, connect refused) ends in unKnowCpu, which
 * disconnects and notifies the listener. All steps run through VPOperateManager callbacks and
 * one-shot Timer threads, so listener calls arrive off the caller's thread.
 */
package com.evmero.protocol.parser;

import android.content.Context;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.oad.OnFindOadDeviceListener;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.util.VPLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * oad升级设备：查找蓝牙广播-》按照广播地址连接手表
 */

public class OadDeviceFinder {

    private Context mContext;
    private OnFindOadDeviceListener onFindOadDeviceListener;//查找升级蓝牙广播的结果回调
    private String mAddress;//广播地址
    private String translatedAddress;//加１后的广播地址(OAD模式的广播地址都比正常模式的广播地址大一)
    private String targetAddress;//目标广播地址
    private boolean isOadMode;//当前模式：是否是oad模式
    /**
     * Both delays are in milliseconds and are used only as one-shot Timer delays.
     */
    int findDelayMillis = 3000;//断开连接后，延迟再回调目标设备
    int scanDelayMillis = 6000;//进入oad模式需要延迟重新扫描

    /**
     * The mode and address are read once here, so later changes to the OadSetting do not affect
     * this finder.
     */
    public OadDeviceFinder(Context context, OadSetting oadSetting, OnFindOadDeviceListener onFindOadDeviceListener) {
        this.mContext = context;
        this.isOadMode = oadSetting.isOadModel();
        this.mAddress = oadSetting.getDeviceAddress();
        this.onFindOadDeviceListener = onFindOadDeviceListener;
    }

    /**
     * 开始查找升级蓝牙广播
     */
    public void start() {
        VPLogger.i("校验文件");
        if (isOadMode) {//如果是oad模式
            this.targetAddress = this.mAddress;
            disconnectAndFindDevice();//disconnect, then report the device and its cpu type
        } else {
            // In normal mode the scan target is the translated address, e.g. "C4:7F:51:00:12:AB"
            // becomes "C4:7F:51:00:12:AC".
            this.translatedAddress = translateAddress(this.mAddress);
            this.targetAddress = this.translatedAddress;
            enterOadMode();
        }
    }

    /**
     * 进入OAD模式，进入OAD模式需要重新搜索蓝牙，因为蓝牙广播的mac地址是不一样
     */
    private void enterOadMode() {
        VPLogger.i("设备是由正常模式升级");
        VPOperateManager.getMangerInstance(mContext).enterOad(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                // Only code 0 goes on to scanning; any other code is treated as a failure.
                if (code == 0) {
                    // The delay gives the watch time to switch modes before the scan for the new
                    // address starts.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            startScanForTarget();//delay 6000ms
                        }
                    }, scanDelayMillis);
                } else {
                    unKnowCpu();
                }
            }
        });
    }

    /**
     * watch disconnect and find on oad mod and return cpu
     */
    private void disconnectAndFindDevice() {
        VPLogger.i("设备是由升级模式升级");
        // The disconnect result code is ignored; the target is reported after findDelayMillis
        // whatever the code.
        VPOperateManager.getMangerInstance(mContext).disconnectWatch(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                //如果是oad升级模式，则断开，找到相应的设备，然后告知
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        VPLogger.i("设备是由升级模式升级 找到要升级的目标设备:" + targetAddress);
                        // The CPU type is read from the manager at report time, after the delay.
                        ECpuType cpuType = VPOperateManager.getMangerInstance(mContext).getCpuType();
                        onFindOadDeviceListener.findOadDevice(targetAddress, cpuType);
                    }
                }, findDelayMillis);
            }
        });
    }

    /**
     * start scan for targetAddress
     */
    private void startScanForTarget() {
        VPOperateManager.getMangerInstance(mContext).startScanDevice(new SearchResponse() {
            // Per-scan flag that lets onSearchStopped tell a scan that matched the target from one
            // that ended without a match.
            private boolean found;

            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                String devAddress = device.getAddress();
                // The comparison is exact and case-sensitive, and translateAddress uppercases its
                // result, so the scanner must report the address in uppercase for a match.
                if (devAddress.equals(targetAddress)) {
                    VPLogger.i("设备是由正常模式升级->找到要升级的目标设备");
                    // The flag is set before stopScanDevice, so a stop callback fired by stopping
                    // the scan is not treated as a failure.
                    found = true;
                    VPOperateManager.getMangerInstance(mContext).stopScanDevice();
                    connectToTarget(targetAddress);
                }
            }


            @Override
            public void onSearchStopped() {
                if (!found) {
                    unKnowCpu();
                }
            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

    /**
     * 地址加1(正常模式->OAD升级模式地址+1,否则找不到升级设备的)
     */
    private String translateAddress(String address) {
        // A null or empty address yields "", which no scanned address will equal.
        if (address == null || address.isEmpty())
            return "";
        String str = "";
        int len = address.length();
        // Only the last two characters, the final byte of a colon-separated MAC, are changed;
        // input shorter than two characters is returned unchanged.
        if (len >= 2) {
            String translateStr = address.substring(len - 2, len);
            translateStr = TranslateBlueStr(translateStr);
            str = address.substring(0, len - 2) + translateStr;
            str = str.toUpperCase();
            VPLogger.i(address + "-->" + str);
        } else
            str = address;
        return str;
    }

    /**
     * 地址自增1
     */
    private String TranslateBlueStr(String value) {
        try {
            // The pair is parsed as hex and one is added, e.g. "AB" gives 171 + 1 = 172, which
            // becomes "ac" and is uppercased by the caller.
            int result = Integer.valueOf(value, 16) + 1;
            String hex = Integer.toHexString(result);
            // Single-digit results are padded, e.g. "0E" gives 15, then "f", then "0f".
            if (result <= 0x0F) {
                hex = "0" + hex;
            }
            // Only "FF" reaches three digits: 256 becomes "100" and then "00", so the byte wraps
            // without carrying into the previous byte.
            if (hex.length() > 2) {
                hex = hex.substring(1, 3);
            }
            return hex;
        } catch (Exception e) {

        }
        // Text that is not valid hex is returned unchanged.
        return value;
    }

    /**
     * 连接找到的设备
     * //oad 升级
     */
    private void connectToTarget(String address) {
        // On success the watch is disconnected again and reported through disconnectAndFindDevice;
        // the notify callback does nothing.
        VPOperateManager.getMangerInstance(mContext).connectDevice(address, "deviceName", new IConnectResponse() {
            @Override
            public void connectState(int code, BleGattProfile profile, boolean isoad) {
                if (code == 0) {
                    //disconnect and find on oad mod  ,
                    disconnectAndFindDevice();
                } else {
                    unKnowCpu();
                }

            }
        }, new INotifyResponse() {
            @Override
            public void notifyState(int state) {
            }
        });
    }

    /**
     * 不知道是什么cpu
     */
    private void unKnowCpu() {
        // The listener is notified only from the disconnect callback, whatever code that callback
        // receives.
        VPOperateManager.getMangerInstance(mContext).disconnectWatch(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                VPLogger.i("不知道是什么CPU,升级失败，重试一下");
                onFindOadDeviceListener.unKnowCpu();

            }
        });
    }


}
