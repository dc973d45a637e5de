/*
 * Reads stored ECG records in two phases. readEcgIdList sends a -106 request, and handleIdBlock
 * collects the -106 reply frames; at the end frame it parses them into manual and automatic id
 * lists. The listener built by readEcgData then passes those ids to the manual or automatic
 * reader. handler routes every incoming frame, so -105 record frames reach the reader whose code
 * matches byte 1. idBlocks, idParser and idListener are shared across these steps, and a new query
 * replaces the listener of the previous one.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.util.EcgIdParser;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EcgReadDispatcher extends BaseProtocol {
    ManualEcgReader manualReader = new ManualEcgReader();
    EcgDataReader autoReader = new EcgDataReader();
    EcgIdParser idParser;
    List<byte[]> idBlocks = new ArrayList();
    IECGReadIdListener idListener;
    IECGReadDataListener readDataListener;

    public EcgReadDispatcher() {
    }

    /**
     * Byte 2 is the control code. 1 clears idBlocks and then falls through to store the frame as 2
     * does, 3 parses everything collected, and 4 means the device has no ids and reports null.
     */
    public void handleIdBlock(byte[] value) {
        byte type = value[1];
        byte control = value[2];
        VPLogger.i("ecg->id=" + VpBleByteUtil.byte2HexForShow(value));
        switch(control) {
            case 1:
                VPLogger.i("ecg->start get id");
                this.idBlocks.clear();
            case 2:
                this.idBlocks.add(value);
                break;
            case 3:
                VPLogger.i("ecg->stop get id");
                // Kept in the field because the ALL listener in readEcgData reads the manual and
                // automatic lists from it again.
                this.idParser = new EcgIdParser(this.idBlocks);
                int[] manualIDList = this.idParser.getManualIds();
                int[] autoIDList = this.idParser.getAutoIds();
                // Byte 1 picks which parsed list is delivered; type 1 (all) gets manual then auto ids.
                if (type == 2) {
                    this.idListener.readIdFinish(manualIDList);
                } else if (type == 3) {
                    this.idListener.readIdFinish(autoIDList);
                } else if (type == 1) {
                    int[] all = Arrays.copyOf(manualIDList, manualIDList.length + autoIDList.length);
                    System.arraycopy(autoIDList, 0, all, manualIDList.length, autoIDList.length);
                    this.idListener.readIdFinish(all);
                }
                break;
            case 4:
                VPLogger.i("ecg->no id get:" + type);
                this.idListener.readIdFinish((int[])null);
        }

    }

    /**
     * Nothing is read until the device returns ids. The listener built here then starts the
     * matching reader, and a null or empty list ends the read at once with an empty result list.
     * Unrecognised types return without sending anything.
     */
    @Override
    public void readEcgData(BluetoothClient mClient, String mac, BleWriteResponse response, TimeData startTime, EEcgDataType ecgTypeGetData, IECGReadDataListener dataListener, final boolean diseaseEnabl) {
        this.readDataListener = dataListener;
        IECGReadIdListener idListener = null;
        switch(ecgTypeGetData) {
            case AUTO:
                VPLogger.i("ecg->获取自动ID");
                idListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] idList) {
                        if (idList != null && idList.length != 0) {
                            EcgReadDispatcher.this.autoReader.startReadEcg(mClient, mac, response, idList, diseaseEnabl, EcgReadDispatcher.this.readDataListener);
                        } else {
                            EcgReadDispatcher.this.readDataListener.readDataFinish(Collections.emptyList());
                        }
                    }
                };
                break;
            case MANUALLY:
                VPLogger.i("ecg->获取手动ID");
                idListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] idList) {
                        if (idList != null && idList.length != 0) {
                            EcgReadDispatcher.this.manualReader.startManual(mClient, mac, response, idList, diseaseEnabl, EcgReadDispatcher.this.readDataListener);
                        } else {
                            EcgReadDispatcher.this.readDataListener.readDataFinish(Collections.emptyList());
                        }
                    }
                };
                break;
            case ALL:
                // Manual records first, then the automatic ones, reported together.
                idListener = new IECGReadIdListener() {
                    @Override
                    public void readIdFinish(int[] idList) {
                        // The combined list is only checked for emptiness here. Each reader gets
                        // its own list from idParser, so manual ids never reach the automatic
                        // reader.
                        if (idList == null || idList.length == 0) {
                            EcgReadDispatcher.this.readDataListener.readDataFinish(Collections.emptyList());
                            return;
                        }
                        final int[] autoIds = idParser.getAutoIds();
                        // The automatic read starts from the manual reader's callback, so
                        // automatic requests go out only after the last manual record has been
                        // handled.
                        manualReader.startManual(mClient, mac, response, idParser.getManualIds(), diseaseEnabl, manual -> {
                            final List<EcgDetectResult> all = new ArrayList<>(manual);
                            autoReader.startReadEcg(mClient, mac, response, autoIds, diseaseEnabl, auto -> {
                                all.addAll(auto);
                                readDataListener.readDataFinish(all);
                            });
                        });
                    }
                };
                break;
            default:
                return;
        }

        this.readEcgIdList(mClient, mac, response, startTime, ecgTypeGetData, idListener);
    }

    @Override
    public void readEcgIdList(BluetoothClient mClient, String mac, BleWriteResponse response, TimeData startTime, EEcgDataType ecgTypeGetData, IECGReadIdListener idListener) {
        super.readEcgIdList(mClient, mac, response, startTime, ecgTypeGetData, idListener);
        this.idListener = idListener;
        VPLogger.i("ecg->获取(手动+自动)ID");
        byte type = 1;
        byte[] content = null;
        // AUTO sets type 3 and falls through into the ALL branch; ALL keeps the default 1 and
        // MANUALLY uses 2. These are the codes handleIdBlock reads from byte 1 of the reply.
        switch(ecgTypeGetData) {
            case AUTO:
                VPLogger.i("ecg->获取自动ID");
                type = 3;
            case ALL:
                content = this.buildIdRequest(type, startTime);
                break;
            case MANUALLY:
                VPLogger.i("ecg->获取手动ID");
                type = 2;
                content = this.buildIdRequest(type, startTime);
        }

        super.send(content, mClient, mac, response);
    }

    /**
     * Packs the start time into a 20-byte frame. The year goes low byte first into bytes 2-3, so
     * 4660 (0x1234) gives 0x34 then 0x12. Month, day, hour, minute and second take one byte each,
     * and the rest stays zero.
     */
    protected byte[] buildIdRequest(byte type, TimeData startTime) {
        int year = startTime.getYear();
        byte addh = VpBleByteUtil.hiUint16((short)year);
        byte addl = VpBleByteUtil.loUint16((short)year);
        int month = startTime.getMonth();
        byte motn = VpBleByteUtil.loUint16((short)month);
        int days = startTime.getDay();
        byte day = VpBleByteUtil.loUint16((short)days);
        int hour = startTime.getHour();
        byte hou = VpBleByteUtil.loUint16((short)hour);
        int min = startTime.getMinute();
        byte minu = VpBleByteUtil.loUint16((short)min);
        int sec = startTime.getSecond();
        byte seco = VpBleByteUtil.loUint16((short)sec);
        byte[] datas = new byte[]{-106, type, addl, addh, motn, day, hou, minu, seco, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        return datas;
    }

    /**
     * Frames starting with any other byte, or -105 frames with another byte 1, get only the base
     * class handling.
     */
    @Override
    public void handler(byte[] value) {
        super.handler(value);
        if (value[0] == -106) {
            this.handleIdBlock(value);
        } else if (value[0] == -105) {
            if (value[1] == 2) {
                this.manualReader.handler(value);
            } else if (value[1] == 3) {
                this.autoReader.handler(value);
            }
        }

    }
}
