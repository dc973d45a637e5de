/*
 * Reads a batch of stored ECG records from the device one id at a time and parses each into an
 * EcgDetectResult. startReadEcg saves the client, address, listener and id list, then requests the
 * first id. handler collects the notification packets for that record; on the end packet it joins
 * and parses them, stores the result and requests the next id, until the listener gets the whole
 * list. The connection fields, counters and results list are shared between these two entry
 * points, so startReadEcg must run before handler sees any packets.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseHandler;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ecg数据读取
 */
public class EcgDataReader extends BaseHandler {

    private static final String TAG = "r";
    IECGReadDataListener ecgListener;
    /**
     * Packets of the record being received, in arrival order. Cleared when a start packet arrives.
     */
    List<byte[]> packetBuffer = new ArrayList<>();
    /**
     * totalCount is the id list size and currentIndex the position of the id now being read.
     * Together they decide whether handler requests another id or finishes.
     */
    int totalCount = 0;
    int currentIndex = 0;
    List<EcgDetectResult> results = new ArrayList<>();
    int[] idList;

    BleWriteResponse writeResponse;
    BluetoothClient bluetoothClient;
    String deviceAddress;

    /**
     * When set, parseResultDetails also fills disease codes through DiseaseCodeAnalyzer.
     */
    boolean diseaseEnabled = false;

    //各种解析------------------------------------
    private TimeData parseTime(byte[] datas) {
        int[] tempInt_2 = VpBleByteUtil.byte2HexToIntArr(datas);

        TimeData timeBean = new TimeData();
        // The year is a little-endian pair in bytes 0 and 1, passed high byte first. Month, day,
        // hour, minute and second follow in bytes 2 to 6.
        int year = VpBleByteUtil.twoByteToUnsignedInt(datas[1], datas[0]);
        timeBean.setYear(year);
        timeBean.setMonth(tempInt_2[2]);
        timeBean.setDay(tempInt_2[3]);
        timeBean.setHour(tempInt_2[4]);
        timeBean.setMinute(tempInt_2[5]);
        timeBean.setSecond(tempInt_2[6]);
        return timeBean;
    }

    private void parseRateInfo(byte[] datas, EcgDetectResult ecgDetectResult) {
        String[] tempStr_2 = VpBleByteUtil.byte2HexToStrArr(datas);
        // Joins the hex text of byte 1 before byte 0 and parses it base 16, so the pair is read
        // little-endian: texts F4 and 01 give 01F4, which is 500. Bytes 2 and 3 give the draw
        // frequency the same way.
        int f = Integer.valueOf(tempStr_2[1] + tempStr_2[0], 16);
        int f_view = Integer.valueOf(tempStr_2[3] + tempStr_2[2], 16);

        ecgDetectResult.setFrequency(f);
        ecgDetectResult.setDrawfrequency(f_view);
    }

    private byte[] readSection(ByteBuffer buffer, String tip, byte[] value) {
        VPLogger.i("--------" + tip + "----------");
        // One length byte follows the type byte. For 0xA2 a second byte follows, and the two form
        // a little-endian length, so 0x10 then 0x02 gives 0x0210 = 528.
        int lengthSection = buffer.get();
        if (tip.equals("0xA2")) {
            int length2SectionLow = buffer.get();
            lengthSection = VpBleByteUtil.twoByteToUnsignedInt((byte) length2SectionLow, (byte) lengthSection);
        }

        //读取数据
        int start = buffer.position();
        // The buffer only tracks position, and the bytes are copied from the backing array. Moving
        // past the section lets the loop read the next type byte.
        buffer.position(start + lengthSection);
        byte[] dataSection = copyRange(value, lengthSection, start);
        return dataSection;
    }

    private byte[] copyRange(byte[] value, int length, int start) {
        byte[] dataSection = new byte[length];
        // System.arraycopy throws IndexOutOfBoundsException when a declared length runs past the
        // end of the data; handler catches it around the parse.
        System.arraycopy(value, start, dataSection, 0, length);
        return dataSection;
    }

    private void requestEcgData(int id) {
        // Type 3 asks the device for the record with this id.
        byte[] byteCmd = buildCommand((byte) 3, id);
        VPLogger.i("readEcgDataById: cmdECGData：" + VpBleByteUtil.byte2HexForShow(byteCmd));
        super.send(byteCmd, bluetoothClient, deviceAddress, writeResponse);
    }

    private void parseResultDetails(byte[] datas, EcgDetectResult ecgDetectResult) {
        int[] tempInt_2 = VpBleByteUtil.byte2HexToIntArr(datas);
        // The first eight bytes are kept as raw result codes and, when disease analysis is on,
        // mapped to disease codes.
        int[] resultTemp = {
                tempInt_2[0], tempInt_2[1], tempInt_2[2], tempInt_2[3], tempInt_2[4], tempInt_2[5], tempInt_2[6], tempInt_2[7]};
        ecgDetectResult.setResult8(resultTemp);

        if (diseaseEnabled) {
            DiseaseCodeAnalyzer diseaseCodeAnalyzer = new DiseaseCodeAnalyzer();
            int[] diseaseResultCodes = diseaseCodeAnalyzer.getDiseaseCodes(resultTemp);
            ecgDetectResult.setDiseaseResult(diseaseResultCodes);
        }

        // Bytes 8 to 10 are average heart rate, respiration rate and HRV. Bytes 11 and 12 form the
        // average QT as a little-endian pair.
        ecgDetectResult.setAveHeart(tempInt_2[8]);
        ecgDetectResult.setAveResRate(tempInt_2[9]);
        ecgDetectResult.setAveHrv(tempInt_2[10]);
        String[] tempStr_2 = VpBleByteUtil.byte2HexToStrArr(datas);
        int aveQT = Integer.valueOf(tempStr_2[12] + tempStr_2[11], 16);

        ecgDetectResult.setAveQT(aveQT);
    }

    private byte[] joinPackets(List<byte[]> packetList) {
        if (packetList.isEmpty()) return new byte[]{};
        // Each packet gets a 15-byte slot holding the bytes after its 5-byte header. A 20-byte
        // packet fills its slot exactly, and a shorter one leaves zeros at the slot end.
        byte[] byteData = new byte[packetList.size() * 15];

        int byteDataIndex = 0;
        for (int i = 0; i < packetList.size(); i++) {
            byte[] tempPacket = packetList.get(i);

            // 每包跳过前5个字节
            int startIndex = 5;
            int stopIndex = tempPacket.length;

            for (int j = startIndex; j < stopIndex; j++) {
                byteData[byteDataIndex * 15 + (j - startIndex)] = tempPacket[j];
            }
            byteDataIndex++;
        }
        return byteData;
    }

    /**
     * 入口
     */
    public EcgDetectResult parseEcgData(byte[] value) {
        EcgDetectResult ecgDetectResult = new EcgDetectResult();
        // 默认为自动检测解析
        ecgDetectResult.setType(EECGResultType.DATA_FORM_AUTO);
        int length = value.length;
        ByteBuffer buffer = ByteBuffer.wrap(value);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Sections are a type byte, a length, then the data. Types are compared as signed bytes,
        // so -95 to -92 are 0xA1 to 0xA4. Any other type, including zero padding from joinPackets,
        // consumes only that one byte, so scanning continues byte by byte.
        while (buffer.position() < length) {
            int type = buffer.get();
            switch (type) {
                case -95:
                    byte[] dataSection = readSection(buffer, "0xA1", value);
                    TimeData timeBean = parseTime(dataSection);
                    ecgDetectResult.setTimeBean(timeBean);
                    // Byte 7 of the time section is the duration, stored as a signed byte.
                    ecgDetectResult.setDuration(dataSection[7]);
                    VPLogger.i("自动:0xA1->" + VpBleByteUtil.byte2HexForShow(dataSection));
                    break;
                case -94:
                    dataSection = readSection(buffer, "0xA2", value);
                    // The 0xA2 section holds the raw signal, one int per byte.
                    int[] originSign = VpBleByteUtil.byte2HexToIntArr(dataSection);
                    ecgDetectResult.setOriginSign(originSign);
                    break;
                case -93:
                    dataSection = readSection(buffer, "0xA3", value);
                    VPLogger.i("自动:0xA3->" + VpBleByteUtil.byte2HexForShow(dataSection));
                    parseResultDetails(dataSection, ecgDetectResult);

                    break;
                case -92:
                    dataSection = readSection(buffer, "0xA4", value);
                    VPLogger.i("自动:0xA4->" + VpBleByteUtil.byte2HexForShow(dataSection));

                    int[] fr = VpBleByteUtil.byte2HexToIntArr(dataSection);
                    // parseRateInfo runs next and sets the frequency again from bytes 0 and 1, so
                    // the stored frequency is that 16-bit value.
                    ecgDetectResult.setFrequency(fr[0]);

                    parseRateInfo(dataSection, ecgDetectResult);
                    break;
                default:
                    break;
            }
        }
        return ecgDetectResult;
    }

    //------------------------------------------

    /**
     * 开始批量读取
     */
    public void startReadEcg(BluetoothClient client, String address, BleWriteResponse response, int[] idList, boolean diseaseEnabled, IECGReadDataListener ecgListener) {
        this.ecgListener = ecgListener;
        this.bluetoothClient = client;
        this.deviceAddress = address;
        this.writeResponse = response;
        this.idList = idList;
        this.diseaseEnabled = diseaseEnabled;
        VPLogger.i("自动:ID列表->" + Arrays.toString(idList));
        // With no ids the listener gets an empty list at once and no request is sent.
        if (idList == null || idList.length == 0) {
            ecgListener.readDataFinish(Collections.EMPTY_LIST);
            return;

        }
        totalCount = idList.length;
        currentIndex = 0;
        // Each run collects into its own list, so a later read leaves what a listener holds untouched.
        results = new ArrayList<>();
        requestEcgData(idList[0]);
    }

    protected byte[] buildCommand(byte type, int id) {
        // The command is 20 bytes: header 0x97, type, id low byte, id high byte, rest zero. Only
        // the low 16 bits of the id are sent.
        byte[] byteCmd = new byte[20];
        byteCmd[0] = (byte) 0x97;
        byteCmd[1] = type;
        byteCmd[2] = VpBleByteUtil.loUint16((short) id);
        byteCmd[3] = VpBleByteUtil.hiUint16((short) id);
        return byteCmd;
    }

    @Override
    public void handler(byte[] value) {
        VPLogger.i("自动:单条->value=" + VpBleByteUtil.byte2HexForShow(value));
        // Byte 2 marks the packet role: 0 starts a record, 1 carries data and 2 ends it. Other
        // values are ignored.
        byte status = value[2];
        switch (status) {
            case 0x00:
                packetBuffer.clear();
                break;
            case 0x01:
                packetBuffer.add(value);
                break;
            case 0x02:
                byte[] byteData = joinPackets(packetBuffer);
                VPLogger.i("自动:内容-> byteData=" + VpBleByteUtil.byte2HexForShow(byteData));
                try {
                    // A parse failure is only printed. The index still advances, so the batch goes
                    // on and that id gets no entry, leaving results shorter than the id list.
                    EcgDetectResult ecgDetectResult = parseEcgData(byteData);
                    results.add(ecgDetectResult);
                    VPLogger.i("自动:ecg结果->current_id=" + currentIndex + ",EcgDetectResult=" + ecgDetectResult);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentIndex++;
                if (currentIndex < totalCount) {
                    requestEcgData(idList[currentIndex]);
                } else {
                    ecgListener.readDataFinish(results);
                    VPLogger.i("自动:读取->结束");
                }
                break;
            default:
                break;
        }
    }

}
