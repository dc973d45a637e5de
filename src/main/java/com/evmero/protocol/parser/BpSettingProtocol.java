/*
 * Encodes blood-pressure threshold settings into 20-byte packets headed 0x91 and decodes the
 * device's replies into BpSettingData for an IBPSettingDataListener. setBpSettingBasic sends a
 * packet whose byte 1 is fixed at 0x03, setBpSetting sends one whose byte 1 carries the
 * private-mode flag, and queryBpSetting sends the prebuilt CommandCode.QUERY_BP_SETTING. Replies
 * enter through handleResponse, which stores the listener and hands the bytes to handler. handler
 * parses them and notifies that stored listener, so it depends on handleResponse having set it
 * first.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.command.CommandCode;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBPSettingDataListener;
import com.evmero.protocol.model.datas.BpSettingData;
import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPStatus;
import com.evmero.protocol.model.settings.BpSetting;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * Parser that dissects blood-pressure calibration/threshold settings pushed by
 * the watch.
 */
public class BpSettingProtocol extends BaseProtocol {

    /**
     * BP settings listener used to deliver decoded threshold/mode data.
     */
    IBPSettingDataListener bpSettingListener;

    /**
     * Byte 1 is always 0x03 here, so the private-mode flag in the setting is not sent. High and
     * low pressures must fit one byte each, because loUint16 returns a single byte of the short.
     */
    private byte[] buildBpSettingPacket(BpSetting bpSettning) {

        byte high = VpBleByteUtil.loUint16((short) (bpSettning.getHigh()));
        byte low = VpBleByteUtil.loUint16((short) (bpSettning.getLow()));
        int angioswitch = bpSettning.isangiocheck() ? 1 : 0;
        byte[] settingBp = new byte[20];
        settingBp[0] = (byte) 0x91;
        settingBp[1] = 0x03;
        settingBp[2] = high;// 设置的高压值
        settingBp[3] = low; // 设置的低压值
        settingBp[4] = (byte) angioswitch; // 血管调节开关 1：开 0：关
        return settingBp;
    }

    private byte booleanToByte(boolean bool) {
        return (byte) (bool ? 1 : 0);
    }

    /**
     * Only 1 maps to the private model; 0 and every other value fall back to public.
     */
    private EBPDetectModel parseDetectModel(byte byte0) {
        EBPDetectModel modle = EBPDetectModel.DETECT_MODEL_PUBLIC;
        if (byte0 == 0) {
            modle = EBPDetectModel.DETECT_MODEL_PUBLIC;
        } else if (byte0 == 1) {
            modle = EBPDetectModel.DETECT_MODEL_PRIVATE;
        } else {
            modle = EBPDetectModel.DETECT_MODEL_PUBLIC;
        }
        return modle;
    }

    /**
     * Same layout as buildBpSettingPacket except byte 1, which is 1 when private mode is requested
     * and 0 otherwise. For example, high 140, low 90, private on and angio off give 0x91, 0x01,
     * 0x8C, 0x5A, 0x00.
     */
    private byte[] buildBpSettingPacketWithModel(BpSetting bpSettning) {
        byte high = VpBleByteUtil.loUint16((short) (bpSettning.getHigh()));
        byte low = VpBleByteUtil.loUint16((short) (bpSettning.getLow()));
        byte model = booleanToByte(bpSettning.isOpenPrivateModel());
        int angioswitch = bpSettning.isangiocheck() ? 1 : 0;
        byte[] settingBp = new byte[20];
        settingBp[0] = (byte) 0x91;
        settingBp[1] = model;
        settingBp[2] = high;// 设置的高压值
        settingBp[3] = low; // 设置的低压值
        settingBp[4] = (byte) angioswitch; // 血管调节开关 1：开 0：关
        return settingBp;
    }


    @Override
    public void setBpSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, BpSetting bpSettning) {
        super.setBpSetting(mClient, mac, bleWriteResponse, bpSettning);
        byte[] settingBp = buildBpSettingPacketWithModel(bpSettning);
        super.send(settingBp, mClient, mac, bleWriteResponse);

    }

    @Override
    public void handleResponse(byte[] value, IListener listener) {
        // The listener must be stored before handler runs, because handler reports to this field
        // rather than to the argument.
        bpSettingListener = (IBPSettingDataListener) listener;
        handler(value);
    }

    @Override
    public void setBpSettingBasic(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse, BpSetting bpSetting) {
        super.setBpSettingBasic(mClient, mac, bleWriteResponse, bpSetting);
        byte[] setBpSettingBasic = buildBpSettingPacket(bpSetting);
        super.send(setBpSettingBasic, mClient, mac, bleWriteResponse);
    }

    @Override
    public void handler(byte[] value) {
        super.handler(value);
        BpSettingData bps = parseBpSettingData(value);
        bpSettingListener.onDataChange(bps);
    }

    /**
     * Reads byte 1 as the result code, bytes 2 and 3 as high and low pressure, byte 4 as the
     * detect model and byte 5 as the operation kind. Replies of 20 bytes or more also carry
     * angio-adjuster progress in byte 6 and its on flag in byte 7.
     */
    public BpSettingData parseBpSettingData(byte[] datas) {
        BpSettingData dataNet = new BpSettingData(EBPStatus.UNKONW,
                EBPDetectModel.DETECT_MODEL_PUBLIC, 0, 0);
        // Replies shorter than 6 bytes give UNKONW with zero pressures and public mode.
        if (datas.length >= 6) {
            // The pressures come from the int array produced by byte2HexToIntArr, while the code
            // bytes are compared as raw signed bytes.
            int[] hexData = VpBleByteUtil.byte2HexToIntArr(datas);
            int high = hexData[2];
            int low = hexData[3];
            byte byte0 = datas[1];
            byte byte1 = datas[4];
            byte byte2 = datas[5];
            // Replies of 6 to 19 bytes leave the angio-adjuster fields at whatever the
            // BpSettingData constructor set.
            if (datas.length >= 20) {
                int[] hexData1 = VpBleByteUtil.byte2HexToIntArr(datas);
                int strongProgress = hexData1[6];
                boolean isange = datas[7] == 0 ? false : true;
                dataNet.setAngioAdjusterProgress(strongProgress);
                dataNet.setAngioAdjuster(isange);
            }
            dataNet.setHighPressure(high);
            dataNet.setLowPressure(low);
            EBPDetectModel mode = parseDetectModel(byte1);
            dataNet.setModel(mode);
            // 对不同的状态应该返回不同的值，
            if ((byte2 == 0X01 || byte2 == 0x00 || byte2 == 0x03 || byte2 == 0x02)
                    && (byte0 == 0X01 || byte0 == 0X00 || byte0 == 6 || byte0 == 7 || byte0 == 8 || byte0 == 9)) {
                EBPStatus eStatus = null;
                if (byte2 == 0x00) {
                    if (byte0 == 1) {
                        eStatus = EBPStatus.SETTING_NORMAL_SUCCESS;
                    } else if (byte0 == 6) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_ING;
                    } else if (byte0 == 7) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_FAIL;
                    } else if (byte0 == 8) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                    } else if (byte0 == 9) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else {
                        eStatus = EBPStatus.SETTING_NORMAL_FAIL;
                    }
                } else if (byte2 == 0x01) {
                    if (byte0 == 1) {
                        eStatus = EBPStatus.SETTING_PRIVATE_SUCCESS;
                    } else if (byte0 == 6) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_ING;
                    } else if (byte0 == 7) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_FAIL;
                    } else if (byte0 == 8) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                    } else if (byte0 == 9) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else {
                        eStatus = EBPStatus.SETTING_PRIVATE_FAIL;
                    }
                } else if (byte2 == 0x02) {
                    if (byte0 == 1) {
                        eStatus = EBPStatus.READ_SUCCESS;
                    } else if (byte0 == 6) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_ING;
                    } else if (byte0 == 7) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_FAIL;
                    } else if (byte0 == 8) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                    } else if (byte0 == 9) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else {
                        eStatus = EBPStatus.READ_FAIL;
                    }
                } else if (byte2 == 0x03) {
                    if (byte0 == 1) {
                        eStatus = EBPStatus.CANCLE_ANGIO_ADJUSTER_SUCCESS;
                    } else if (byte0 == 6) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_ING;
                    } else if (byte0 == 7) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_FAIL;
                    } else if (byte0 == 8) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_SUCCESS;
                    } else if (byte0 == 9) {
                        eStatus = EBPStatus.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else {
                        eStatus = EBPStatus.CANCLE_ANGIO_ADJUSTER_FAIL;
                    }
                } else {
                    eStatus = EBPStatus.UNKONW;
                }
                dataNet.setStatus(eStatus);
            } else {
                // A byte 5 above 3, or a byte 1 outside 0, 1 and 6 to 9 (such as 2), yields
                // UNKONW, while the pressures and model already set are kept.
                dataNet.setStatus(EBPStatus.UNKONW);
            }
        } else {
            dataNet.setStatus(EBPStatus.UNKONW);
        }
        return dataNet;
    }

    @Override
    public void queryBpSetting(BluetoothClient mClient, String mac, BleWriteResponse bleWriteResponse) {
        super.queryBpSetting(mClient, mac, bleWriteResponse);
        // The query bytes come prebuilt from CommandCode instead of being assembled here.
        byte[] queryBpSetting = CommandCode.QUERY_BP_SETTING;
        super.send(queryBpSetting, mClient, mac, bleWriteResponse);
    }


}
