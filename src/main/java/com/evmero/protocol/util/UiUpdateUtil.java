/*
 * Uploads a watch-face or image file to a connected watch over BLE and reports progress through an
 * IUiUpdateListener. A caller runs init, reads the device's base info for the chosen EUIFromType,
 * then calls startSetUiStream. That call loads the stream, computes a CRC16, checks the battery
 * and asks the device to enter update mode. From there the device drives the session through
 * notifications handled in registerUiNotify: an erase request, erase progress, then block-by-block
 * sending where each successful write triggers the next block, and finally a CRC exchange. All
 * session state lives in fields of one shared instance, so the steps must run in that order and
 * one upload at a time.
 */
package com.evmero.protocol.util;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.IMtuChangeListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormAGPSListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormCustomListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormG15ImgListener;
import com.evmero.protocol.listener.data.IUIBaseInfoFormServerListener;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.listener.data.IUiUpdateListener;
import com.evmero.protocol.model.datas.BatteryData;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EUiUpdateError;
import com.evmero.protocol.shareprence.VpSpGetUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Lazily created singleton. The per-type info objects survive across uploads. The counters and CRC
 * are reset at the start of each startSetUiStream call, and the file bytes are replaced once the
 * stream is read.
 */
public class UiUpdateUtil {
    private String TAG = UiUpdateUtil.class.getSimpleName();
    private static volatile UiUpdateUtil instance;
    private Context mContext;
    /**
     * Info read from the device for the A-GPS type; the fields below play the same role for their
     * types. Each stays null until its read callback fires, and startSetUiStream fails with
     * NEED_READ_BASE_INFO for a type whose field is still null.
     */
    private UIDataAGPS agpsUiData;
    private UIDataCustom customUiData;
    private UIDataServer serverUiData;
    private UIDataG15Img g15ProfileUiData;
    private UIDataG15Img g15QrCodeUiData;

    private UIDataG15Img g15Theme1UiData;
    private UIDataG15Img g15Theme2UiData;

    /**
     * Start address sent with the erase command. It is overwritten by whichever info read finished
     * last, so read the info of the type about to be uploaded right before starting it, or the
     * erase uses another type's address.
     */
    int dataReceiveAddress;
    /**
     * Listener of the current upload. When startSetUiStream is given null, it keeps the previous
     * upload's listener, which is then used to report LISTENTER_IS_NULL.
     */
    private IUiUpdateListener updateListener;
    /**
     * Rebuilt from fileBytes and oneBlockLength each time the device reports that erasing has
     * finished; null before the first erase end.
     */
    private BlockSplitter blockSplitter;
    /**
     * Payload size per block. Stays 0 until init reads the stored MTU value or the MTU change
     * callback sets it.
     */
    private int oneBlockLength = 0;
    private byte[] fileBytes;
    /**
     * Index of the next block to send; advanced only by a successful write response in
     * sendUiData2.
     */
    private int blockIndex = 0;
    /**
     * CRC16 of fileBytes as computed in startSetUiStream. It is compared with the device's stored
     * value before sending and with the device's reply at the end.
     */
    private int appCrc = 0;
    /**
     * Erase total and progress taken from the device's erase notifications and used for the
     * percentage passed to onClearCacheProgress.
     */
    private int clearCacheTotal = 0;
    private int clearCacheProgress = 0;
    /**
     * Length of fileBytes after any padding; stored in the chosen info object and sent with the
     * erase command.
     */
    long fileLength;

    /**
     * Shared write callback for commands whose result is only logged; block writes use their own
     * callback instead.
     */
    IBleWriteResponse writeResponse = new IBleWriteResponse() {
        @Override
        public void onResponse(int code) {
            VPLogger.i("onResponse code:" + code);
        }
    };

    /**
     * Asks the device to enter A-GPS update mode; this is the only mode request that carries the
     * file CRC. Status 1 in the reply means it accepted.
     */
    private void enterAgpsUpdateMode(final int appCrc) {
        VPLogger.i("agps:" + agpsUiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeAGPS(writeResponse, agpsUiData, appCrc, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    // A-GPS starts the transfer with the splitter flag false, while every other
                    // type passes true; the flag goes to startUiUpdate.
                    startUiTransfer(false);

                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }


    /**
     * Sends block index, or the end command once index reaches the block count. It is first called
     * with 0 when erasing ends, then again from each successful block write, so blocks go strictly
     * one at a time.
     */
    private void sendUiBlock(int index) {
        byte[] uiBlock = blockSplitter.getBlock(index);
        int blockSum = blockSplitter.getBlockCount();
        if (index < blockSum) {
            VPLogger.e("发送UI块:" + index + "/" + blockSum);
            // Progress counts from 1: index 4 of 10 blocks reports 5, 10 and 50, since (4 + 1) *
            // 100 / 10 = 50.
            updateListener.onUiUpdateProgress(index + 1, blockSum, (int) ((index + 1) * 100f / blockSum));
            sendUiData2(uiBlock);
        } else {
            VPLogger.i("发送结束");
            endUiUpdate2();
        }
    }

    /**
     * Reads the battery before any mode change. onUiUpdateStart is reported only when the level is
     * at least 1; the type then selects which update mode to request, and a lower level fails with
     * LOW_BATTERY.
     */
    private void checkBatteryThenStart(final EUIFromType fromType, final int appCrc) {
        VPOperateManager.getMangerInstance(mContext).readBattery(writeResponse, new IBatteryDataListener() {
            @Override
            public void onDataChange(BatteryData batteryData) {
                if (batteryData.getBatteryLevel() >= 1) {
                    updateListener.onUiUpdateStart();
                    switch (fromType) {
                        case A_GPS:
                            enterAgpsUpdateMode(appCrc);
                            break;
                        case SERVER:
                            enterServerUpdateMode();
                            break;
                        case CUSTOM:
                            enterCustomUpdateMode();
                            break;

                        case G15_IMG_QR_CODE_APP_DOWNLOAD:
                            enterQrCodeUpdateMode();
                            break;
                        case G15_IMG_PROFILE:
                            enterProfileUpdateMode();
                            break;
                        case G15_IMG_THEME_1:
                            enterTheme1UpdateMode();
                            break;
                        case G15_IMG_THEME_2:
                            enterTheme2UpdateMode();
                            break;

                    }
                } else {
                    updateListener.onUiUpdateFail(EUiUpdateError.LOW_BATTERY);
                    VPLogger.i("电量过低");
                }
            }
        });
    }

    /**
     * Sends the erase command with the receive address and file length. The device's answers
     * arrive as the code 1 notifications handled in registerUiNotify.
     */
    private void startClearCache(int startAddress, long fileLenght) {
        VPOperateManager.getMangerInstance(mContext).startClearUi(writeResponse, startAddress, fileLenght);
    }

    /**
     * Registers the notification handler that drives the upload after update mode is entered; the
     * first byte of each notification selects the step.
     */
    private void registerUiNotify() {
        BleNotifyResponse mNotifyResponse = new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                BluetoothLog.i("notifyUI onNotify,operate");
                // An empty notification carries no code and is dropped.
                if (value.length < 1)
                    return;
                // Codes handled: 5 requests the erase; 1 with sub-codes 1, 2 and 3 reports erase
                // start, progress and end; 2 follows the blocks; 3 carries the device CRC; 0
                // reports a bad start address. Only sub-code 3 starts block sending, and only code
                // 3 decides success or failure.
                switch (value[0]) {
                    case 2:
                        VPLogger.e("UI发送结束了,校验CRC,app计算值:" + appCrc);
                        // Sends the app CRC through checkUiCrc; the result is judged when code 3
                        // arrives.
                        checkUiCrc2();
                        break;
                    case 1:
                        // Sub-codes need at least three bytes, because the value is read from
                        // index 2.
                        if (value.length > 2) {
                            switch (value[1]) {
                                case 1:
                                    int[] clearUiStart = VpBleByteUtil.byte2HexToIntArr(value);
                                    // Element 2 of the converted array is taken as the erase total
                                    // that later progress is divided by.
                                    clearCacheTotal = clearUiStart[2];
                                    updateListener.onStartClearCache(clearCacheTotal);
                                    VPLogger.e("UI擦除开始:" + VpBleByteUtil.loUint16((short) value[2]));

                                    break;
                                case 2:
                                    int[] clearUiUnderWay = VpBleByteUtil.byte2HexToIntArr(value);
                                    clearCacheProgress = clearUiUnderWay[2];
                                    // Erase percentage: 3 done of 12 gives 3 * 100 / 12 = 25.
                                    float f = (clearCacheProgress * 100.0f) / clearCacheTotal;
                                    updateListener.onClearCacheProgress(clearCacheProgress, clearCacheTotal, (int) f);
                                    VPLogger.e("UI擦除中:" + VpBleByteUtil.loUint16((short) value[2]));
                                    break;
                                case 3:
                                    VPLogger.e("UI擦除结束");
                                    updateListener.onFinishClearCache();
                                    // Erasing is done, so the block position is reset and a
                                    // BlockSplitter is built over fileBytes with oneBlockLength
                                    // before block 0 is sent. oneBlockLength must already be set
                                    // by init at this point.
                                    blockIndex = 0;
                                    VPLogger.e("oneBlockLength:" + oneBlockLength);
                                    blockSplitter = new BlockSplitter(fileBytes, oneBlockLength);
                                    sendUiBlock(blockIndex);
                                    break;
                            }
                        }
                        break;
                    //设备结束信令返回的CRC值
                    case 3:
                        // The device CRC is little-endian in bytes 1 and 2: bytes 0x34 and 0x12
                        // give 0x1234, which is 4660.
                        int deviceCrc = ((value[2] << 8) & 0xff00) | (value[1] & 0xff);
                        VPLogger.e("获取CRC,设备的计算值:" + deviceCrc);
                        if (deviceCrc == appCrc) {
                            updateListener.onUiUpdateSuccess();
                        } else {
                            updateListener.onUiUpdateFail(EUiUpdateError.CHECK_CRC_FAIL);
                        }
                        break;

                    //擦除flash数据
                    case 5:
                        // Uses the address from the last info read and the length of the last file
                        // loaded.
                        startClearCache(dataReceiveAddress, fileLength);
                        break;
                    //起始地址4k不对齐
                    case 0:
                        VPLogger.e("UI擦除address不是4k对齐");
                        updateListener.onUiUpdateFail(EUiUpdateError.FILE_LENGTH_NOT_4_POWER);
                        break;
                }

            }

            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    BluetoothLog.i("onNotify DATA,onResponse,success");
                }
            }
        };
        VPOperateManager.getMangerInstance(mContext).setOnUIDataNotify(mNotifyResponse);
    }


    /**
     * Same pattern for each G15 image type: log the stored info, request that type's update mode,
     * and on status 1 start the transfer with the splitter flag true.
     */
    private void enterQrCodeUpdateMode() {
        VPLogger.i("mUIDataG15Img-[appDownloadQRCode]:" + g15QrCodeUiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeG15ImgAppDownloadQRCode(writeResponse, g15QrCodeUiData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                VPLogger.e("UiData================> " + uiData.toString());
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    startUiTransfer(true);
                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Profile image variant of the same request.
     */
    private void enterProfileUpdateMode() {
        VPLogger.i("mUIDataG15Img-[Profile]:" + g15ProfileUiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeG15ImgProfile(writeResponse, g15ProfileUiData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                VPLogger.e("UiData================> " + uiData.toString());
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    startUiTransfer(true);
                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Theme 1 image variant of the same request.
     */
    private void enterTheme1UpdateMode() {
        VPLogger.i("mUIDataG15Img-[Theme-1]:" + g15Theme1UiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeG15ImgTheme1(writeResponse, g15Theme1UiData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    startUiTransfer(true);
                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Theme 2 image variant of the same request.
     */
    private void enterTheme2UpdateMode() {
        VPLogger.i("mUIDataG15Img-[Theme-2]:" + g15Theme2UiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeG15ImgTheme2(writeResponse, g15Theme2UiData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    startUiTransfer(true);
                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }


    /**
     * The custom type uses the makeDeviceIntoUpdateModeAGPS overload without a CRC argument,
     * passing customUiData.
     */
    private void enterCustomUpdateMode() {
        VPLogger.i("mUiDataCustom:" + customUiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeAGPS(writeResponse, customUiData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    startUiTransfer(true);
                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Server type: request update mode with the server info, then start with the splitter flag
     * true.
     */
    private void enterServerUpdateMode() {
        VPLogger.i("mUiDataServer:" + serverUiData.toString());
        VPOperateManager.getMangerInstance(mContext).makeDeviceIntoUpdateModeServer(writeResponse, serverUiData, new IUIOprateListener() {
            @Override
            public void onUIOprateCallckback(UiData uiData) {
                if (uiData.getStatus() == 1) {
                    VPLogger.i("成功设备进入数据传输状态");
                    startUiTransfer(true);
                } else {
                    VPLogger.i("无法升级");
                    updateListener.onUiUpdateFail(EUiUpdateError.INTO_UPDATE_MODE_FAIL);
                }
            }
        });
    }

    /**
     * Sent once sendUiBlock runs past the last block.
     */
    private void endUiUpdate2() {
        VPOperateManager.getMangerInstance(mContext).endUiUpdate(writeResponse);
    }

    /**
     * Writes one block with its own callback. Only code 0 advances blockIndex and sends the next
     * block; any other code sends nothing more from here.
     */
    private void sendUiData2(byte[] uiBlock) {
        VPOperateManager.getMangerInstance(mContext).sendUiData(new IBleWriteResponse() {
            @Override
            public void onResponse(int code) {
                if (code == 0) {
                    blockIndex++;
                    sendUiBlock(blockIndex);
                }

            }
        }, uiBlock);
    }

    /**
     * Sends appCrc, which startSetUiStream computed over the full, possibly padded, file.
     */
    private void checkUiCrc2() {
        VPOperateManager.getMangerInstance(mContext).checkUiCrc(writeResponse, appCrc);
    }

    /**
     * Pads to the next multiple of 4 with 0xff. It is called only when the length is not already a
     * multiple of 4.
     */
    private byte[] padToFourBytes(byte[] reBytes) {
        // A 10-byte file gives (10 / 4 + 1) * 4 = 12, so two 0xff bytes are added. An exact
        // multiple would gain four, which is why the caller checks first.
        int length = (reBytes.length / 4 + 1) * 4;
        byte[] returnBytes = new byte[length];
        for (int i = 0; i < length; i++) {
            returnBytes[i] = (byte) 0xff;
        }
        // Copies the data over the 0xff fill, leaving the fill only in the tail.
        System.arraycopy(reBytes, 0, returnBytes, 0, reBytes.length);
        return returnBytes;
    }

    // 大小端转换：反转第num个4字节块的字节顺序
    private void swapBlockBytes(byte[] reBytes, int num) {
        // Reads all four bytes before writing any, so the swap works in place: for num 1, bytes 4
        // to 7 as A B C D become D C B A.
        int a = reBytes[num * 4 + 0];
        int b = reBytes[num * 4 + 1];
        int c = reBytes[num * 4 + 2];
        int d = reBytes[num * 4 + 3];
        reBytes[num * 4 + 0] = (byte) d;
        reBytes[num * 4 + 1] = (byte) c;
        reBytes[num * 4 + 2] = (byte) b;
        reBytes[num * 4 + 3] = (byte) a;
    }


    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private UiUpdateUtil() {

    }

    /**
     * Returns the lazily created shared instance. The method itself is synchronized, so the inner
     * check also runs under that lock.
     */
    public static synchronized UiUpdateUtil getInstance() {
        if (instance == null) {
            synchronized (UiUpdateUtil.class) {
                if (instance == null) {
                    instance = new UiUpdateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 通知设备开始传输UI数据
     */
    private void startUiTransfer(boolean isUseSplitter) {

        // Tells the device to start receiving, with isUseSplitter false only for A-GPS. What
        // follows arrives through the notify handler.
        VPOperateManager.getMangerInstance(mContext).startUiUpdate(writeResponse, isUseSplitter);
    }

    /**
     * Reads A-GPS info and stores it for startSetUiStream and for the erase address, then hands it
     * to the caller.
     */
    public void getAGPSWacthUiInfo(final IUIBaseInfoFormAGPSListener listener) {
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.A_GPS, new IUIBaseInfoListener() {
            public void onAgpsInfo(UIDataAGPS uiDataAGPS) {
                agpsUiData = uiDataAGPS;
                dataReceiveAddress = agpsUiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormAgps(agpsUiData);
                VPLogger.i("uiDataAGPS:" + uiDataAGPS.toString());
            }

            @Override
            public void onBaseUiInfo(Object o) {
                // The info arrives as Object, so a payload of another type would make this cast
                // throw ClassCastException; the other reads below cast the same way.
                onAgpsInfo((UIDataAGPS) o);
            }
        });
    }

    /**
     * Same as the A-GPS read, for custom watch-face info.
     */
    public void getCustomWacthUiInfo(final IUIBaseInfoFormCustomListener listener) {
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.CUSTOM, new IUIBaseInfoListener() {
            public void onCustomInfo(UIDataCustom uiDataCustom) {
                customUiData = uiDataCustom;
                dataReceiveAddress = customUiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormCustom(uiDataCustom);
                VPLogger.i("uiDataCustom:" + uiDataCustom.toString());
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onCustomInfo((UIDataCustom) o);
            }
        });
    }

    /**
     * 按4字节块反转字节顺序，长度不是4的倍数时返回空数组
     */
    public byte[] getFlipContent(byte[] reBytes) {
        // A length that is not a multiple of 4 returns a new empty array and leaves the input
        // unchanged.
        byte[] bs2 = {};
        if (reBytes.length % 4 != 0) {
            return bs2;
        }
        // Otherwise the input array itself is flipped in place and returned, so the caller's bytes
        // change: bytes 1 to 8 become 4 3 2 1 8 7 6 5.
        int length = reBytes.length / 4;
        for (int i = 0; i < length; i++) {
            swapBlockBytes(reBytes, i);
        }

        return reBytes;
    }

    /**
     * G15 静态资源 APP二维码图片
     */
    public void getG15ImgAppDownloadQRCode(final IUIBaseInfoFormG15ImgListener listener) {
        // Reads the QR-code image info and makes its address the current dataReceiveAddress.
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD, new IUIBaseInfoListener() {
            public void onG15Info(UIDataG15Img mUIDataG15Img) {
                g15QrCodeUiData = mUIDataG15Img;
                dataReceiveAddress = g15QrCodeUiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15QrCodeUiData);
                VPLogger.i("mUiDataG15ImgAppDownloadQRCode:" + g15QrCodeUiData.toString());
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onG15Info((UIDataG15Img) o);
            }
        });
    }


    /**
     * G15 静态资源 属性界面背景图片
     */
    public void getG15ImgProfileInfo(final IUIBaseInfoFormG15ImgListener listener) {
        // Reads the profile image info and makes its address the current dataReceiveAddress.
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.G15_IMG_PROFILE, new IUIBaseInfoListener() {
            public void onG15Info(UIDataG15Img mUIDataG15Img) {
                g15ProfileUiData = mUIDataG15Img;
                dataReceiveAddress = g15ProfileUiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15ProfileUiData);
                VPLogger.i("uiDataG15ImgProfile:" + g15ProfileUiData.toString());
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onG15Info((UIDataG15Img) o);
            }
        });
    }


    /**
     * G15 静态资源 主题背景图片 1
     */
    public void getG15ImgTheme1Info(final IUIBaseInfoFormG15ImgListener listener) {
        // Reads the theme 1 image info and makes its address the current dataReceiveAddress.
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.G15_IMG_THEME_1, new IUIBaseInfoListener() {
            public void onG15Info(UIDataG15Img mUIDataG15Img) {
                g15Theme1UiData = mUIDataG15Img;
                dataReceiveAddress = g15Theme1UiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15Theme1UiData);
                VPLogger.i("uiDataG15ImgQRCode1:" + g15Theme1UiData.toString());
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onG15Info((UIDataG15Img) o);
            }
        });
    }


    /**
     * G15 静态资源 主题背景图片 2
     */
    public void getG15ImgTheme2Info(final IUIBaseInfoFormG15ImgListener listener) {
        // Reads the theme 2 image info and makes its address the current dataReceiveAddress.
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.G15_IMG_THEME_2, new IUIBaseInfoListener() {
            public void onG15Info(UIDataG15Img mUIDataG15Img) {
                g15Theme2UiData = mUIDataG15Img;
                dataReceiveAddress = g15Theme2UiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormG15Img(g15Theme2UiData);
                VPLogger.i("uiDataG15ImgQRCode2:" + g15Theme2UiData.toString());
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onG15Info((UIDataG15Img) o);
            }
        });
    }


    /**
     * Reads the whole stream into memory in 1024-byte chunks until read returns -1. When
     * isFourAlignment is set, a length that is not a multiple of 4 is padded with 0xff.
     */
    public byte[] getInputStreamByte(InputStream uiStream, boolean isFourAlignment) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = uiStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        byte[] bs = bos.toByteArray();

        // Closing a ByteArrayOutputStream has no effect, so its exception is ignored.
        try {
            bos.close();
        } catch (IOException e) {

        }
        //对齐字节
        if (isFourAlignment && bs.length % 4 != 0) {
            bs = padToFourBytes(bs);
        }

        return bs;

    }


    /**
     * Requests an MTU of 247. When the change is reported, oneBlockLength is set from the stored
     * MTU value rather than from the callback argument, with a floor of 20.
     */
    public void getOneUiBlockCanSendLength() {
        VPOperateManager.getMangerInstance(mContext).changeMTU(247, new IMtuChangeListener() {
            @Override
            public void onChangeMtuLength(int mtuLength) {
                VPLogger.i("onChangeMtuLength cmdLength:" + mtuLength);
                final int mTulenth = VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue();
                // A stored value of 244 gives 244; a stored -1 gives 20.
                oneBlockLength = Math.max(20, mTulenth);
                VPLogger.i("onChangeMtuLength mOneBlockLength:" + oneBlockLength);

            }
        });
    }

    /**
     * Reads server watch-face info; its getImgCrcId value is what startSetUiStream compares
     * against.
     */
    public void getServerWatchUiInfo(final IUIBaseInfoFormServerListener listener) {
        VPOperateManager.getMangerInstance(mContext).readWatchUiInfo(writeResponse, EUIFromType.SERVER, new IUIBaseInfoListener() {
            public void onServerInfo(UIDataServer mUIDataServer) {
                VPLogger.i("2.服务器的表盘基本信息 uiDataServer:" + mUIDataServer.toString());
                serverUiData = mUIDataServer;

                dataReceiveAddress = serverUiData.getDataReceiveAddress();
                listener.onBaseUiInfoFormServer(mUIDataServer);
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onServerInfo((UIDataServer) o);
            }
        });
    }

    /**
     * Runs once, keeping the application context; later calls do nothing. It must come before
     * other calls, since every device command goes through mContext.
     */
    public void init(Context context) {
        if (mContext == null) {
            this.mContext = context.getApplicationContext();
            // A stored -1 means no MTU value has been kept, so an MTU change is requested and
            // oneBlockLength stays 0 until that callback arrives.
            if (VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue() == -1) {
                getOneUiBlockCanSendLength();
            } else {
                oneBlockLength = VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue();
            }
            // Registering the notify handler here puts it in place before any upload starts.
            registerUiNotify();
            VPLogger.i("Mtu协商值:" + oneBlockLength);
        }
    }

    /**
     * True only when the stored big-transfer type is 2 and the stored flags report A-GPS support.
     */
    public boolean isSupportChangeCustomAGPS() {
        int uiTranType = VpSpGetUtil.getVpSpVariInstance(mContext).getBigTranType();
        boolean isSupportAgps = VpSpGetUtil.getVpSpVariInstance(mContext).isSupoortAGPS();
        if (uiTranType == 2 && isSupportAgps)
            return true;
        return false;
    }

    /**
     * Same type-2 rule, plus a stored custom count above 0.
     */
    public boolean isSupportChangeCustomUi() {
        int uiTranType = VpSpGetUtil.getVpSpVariInstance(mContext).getBigTranType();
        int customLength = VpSpGetUtil.getVpSpVariInstance(mContext).getWatchuiCoustom();
        if (uiTranType == 2 && customLength > 0)
            return true;
        return false;
    }

    /**
     * Same type-2 rule, plus a stored server count above 0.
     */
    public boolean isSupportChangeServerUi() {
        int uiTranType = VpSpGetUtil.getVpSpVariInstance(mContext).getBigTranType();
        int serverCount = VpSpGetUtil.getVpSpVariInstance(mContext).getWatchuiServer();
        if (uiTranType == 2 && serverCount > 0)
            return true;
        return false;
    }

    /**
     * Set by setAGPSTimeStamp and copied into the A-GPS and G15 info before upload; the server and
     * custom info don't take it. Stays 0 if never set.
     */
    long timeStamp = 0;

    public void setAGPSTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Sends custom settings and passes the returned custom info to the caller without storing it
     * in customUiData. startSetUiStream sees only what getCustomWacthUiInfo stored.
     */
    public void setCustomWacthUi(UICustomSetData uiCustomSetData, final IUIBaseInfoFormCustomListener listener) {


        VPOperateManager.getMangerInstance(mContext).setCustomWacthUi(writeResponse, uiCustomSetData, new IUIBaseInfoListener() {
            public void onCustomInfo(UIDataCustom mUIDataCustom) {
                VPLogger.i("setCustomWacthUi uiDataCustom:" + mUIDataCustom.toString());

                listener.onBaseUiInfoFormCustom(mUIDataCustom);
            }

            @Override
            public void onBaseUiInfo(Object o) {
                onCustomInfo((UIDataCustom) o);
            }

        });
    }

    /**
     * Entry point for an upload. It validates input, loads the file and computes its CRC, checks
     * it against the type's stored info, then hands off to the battery check. A failure is
     * reported through the listener and stops here.
     */
    public void startSetUiStream(EUIFromType fromType, InputStream uiStream, IUiUpdateListener listener) {
        // Clears counters from any earlier upload before the checks, so even a rejected call
        // resets them.
        blockIndex = 0;
        appCrc = 0;
        clearCacheTotal = 0;
        clearCacheProgress = 0;

        //==================准备升级=======================================
        if (listener == null) {
            // A null listener cannot be told, so the previous upload's listener, if any, gets
            // LISTENTER_IS_NULL.
            if (updateListener != null) {
                updateListener.onUiUpdateFail(EUiUpdateError.LISTENTER_IS_NULL);
            }
            return;
        } else {
            updateListener = listener;
        }
        try {
            if (uiStream == null) {
                listener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
                return;
            }
            // Every type except A-GPS is padded to a multiple of 4; A-GPS keeps its exact length.
            fileBytes = getInputStreamByte(uiStream, fromType != EUIFromType.A_GPS);
            if (fileBytes == null || fileBytes.length == 0) {
                updateListener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
                return;
            }
            // The padded length, not the stream length, is what gets stored in the info object and
            // sent with the erase command.
            fileLength = fileBytes.length;
            // The CRC covers the padded bytes, so padding counts both in the checks here and at
            // the end.
            appCrc = Crc16Util.getAlarmCrc16(fileBytes);
            // Each branch needs its info read first and records the length in it; the A-GPS and
            // G15 branches also record the timestamp. The upload is refused with
            // APP_CRC_SAME_DEVICE_CRC when the file CRC equals the one stored in that info.
            switch (fromType) {
                case A_GPS:

                    if (agpsUiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        agpsUiData.setFileLength(fileLength);
                        agpsUiData.setTimeStamp(timeStamp);
                        if (appCrc == agpsUiData.getCrc()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }
                    }
                    break;

                case SERVER:

                    if (serverUiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        serverUiData.setDataFileLength(fileLength);
                        // Server info is compared through getImgCrcId rather than getCrc.
                        if (appCrc == serverUiData.getImgCrcId()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }

                    }
                    break;
                case CUSTOM:

                    if (customUiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        customUiData.setFileLength(fileLength);
                        if (appCrc == customUiData.getCrc()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }

                    }
                    break;

                case G15_IMG_QR_CODE_APP_DOWNLOAD:

                    if (g15QrCodeUiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        g15QrCodeUiData.setFileLength(fileLength);
                        g15QrCodeUiData.setTimeStamp(timeStamp);

                        if (appCrc == g15QrCodeUiData.getCrc()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }

                    }
                    break;

                case G15_IMG_PROFILE:

                    if (g15ProfileUiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        g15ProfileUiData.setFileLength(fileLength);
                        g15ProfileUiData.setTimeStamp(timeStamp);
                        if (appCrc == g15ProfileUiData.getCrc()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }

                    }
                    break;

                case G15_IMG_THEME_1:

                    if (g15Theme1UiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        g15Theme1UiData.setFileLength(fileLength);
                        g15Theme1UiData.setTimeStamp(timeStamp);
                        if (appCrc == g15Theme1UiData.getCrc()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }

                    }
                    break;

                case G15_IMG_THEME_2:
                    if (g15Theme2UiData == null) {
                        updateListener.onUiUpdateFail(EUiUpdateError.NEED_READ_BASE_INFO);
                        return;
                    } else {
                        g15Theme2UiData.setFileLength(fileLength);
                        g15Theme2UiData.setTimeStamp(timeStamp);
                        if (appCrc == g15Theme2UiData.getCrc()) {
                            updateListener.onUiUpdateFail(EUiUpdateError.APP_CRC_SAME_DEVICE_CRC);
                            return;
                        }

                    }
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
            // A read error is also reported as FILE_UNEXIST.
            updateListener.onUiUpdateFail(EUiUpdateError.FILE_UNEXIST);
            return;
        }

        // Reached only when every check passed; appCrc goes along for the A-GPS mode request.
        checkBatteryThenStart(fromType, appCrc);
    }
}
