/*
 * Reads manually recorded ECG records one id at a time. startManual requests the first id, and
 * handler gathers that record's reply frames. When the record ends it is decoded and the next id
 * is requested, until all ids are done and the collected results go to the listener. A record's
 * payload is its frames joined without their 5-byte headers, decoded as tag-length-value blocks
 * that carry time, per-segment vitals and samples, a summary, sample rates and a sample-decoding
 * flag. The fields hold the connection and progress of the current read, and each startManual
 * restarts that progress.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgSingleData;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.util.EcgSampleUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ManualEcgReader extends BaseProtocol {
    private static final String TAG = "s";
    BluetoothClient bluetoothClient;
    String mac;
    BleWriteResponse writeResponse;
    IECGReadDataListener readDataListener;
    /**
     * Frames of the record being received, headers included; each start frame (stage 0) clears it.
     */
    List<byte[]> rawBlocks = new ArrayList();
    List<EcgDetectResult> results = new ArrayList();
    /**
     * idCount and currentIndex track the position in idList; currentIndex points at the record
     * being read.
     */
    int idCount = 0;
    int currentIndex = 0;
    int[] idList;
    /**
     * When set, each decoded summary also gets disease codes from DiseaseCodeAnalyzer.
     */
    boolean diseaseEnabled = false;

    public ManualEcgReader() {
    }

    /**
     * A null or empty id list reports an empty list and sends nothing. Otherwise only the first id
     * is requested here, and advanceId requests each later id as the previous record ends.
     */
    public void startManual(BluetoothClient client, String macAddress, BleWriteResponse writeResponse, int[] idList, boolean diseaseEnabled, IECGReadDataListener listener) {
        this.bluetoothClient = client;
        this.mac = macAddress;
        this.writeResponse = writeResponse;
        this.idList = idList;
        this.readDataListener = listener;
        this.diseaseEnabled = diseaseEnabled;
        VPLogger.i("手动:ID列表->" + Arrays.toString(this.idList));
        if (this.idList != null && this.idList.length != 0) {
            this.idCount = idList.length;
            this.currentIndex = 0;
            // Each run collects into its own list, so records from a previous run are not reported
            // again and the list handed to an earlier listener call is left untouched.
            this.results = new ArrayList();

            this.requestById(idList[0]);
        } else {
            listener.readDataFinish(Collections.emptyList());
        }

    }

    /**
     * Sends command type 2 with the id as little-endian 16 bits: id 300 (0x012C) gives bytes 0x2C,
     * 0x01. Ids above 65535 keep only their low 16 bits.
     */
    private void requestById(int id) {
        byte[] cmdECGData = this.buildRequest((byte) 2, id);
        VPLogger.i("readEcgDataById: cmdECGData：" + VpBleByteUtil.byte2HexForShow(cmdECGData));
        super.send(cmdECGData, this.bluetoothClient, this.mac, this.writeResponse);
    }

    /**
     * Byte 2 is the stage. 0 clears rawBlocks and falls through to store the frame, 1 stores it, 2
     * closes and decodes the record, and 3 moves to the next id with no result.
     */
    @Override
    public void handler(byte[] value) {
        VPLogger.i("手动:单条->value=" + VpBleByteUtil.byte2HexForShow(value));
        byte ecgData = value[2];
        switch(ecgData) {
            case 0:
                this.rawBlocks.clear();
            case 1:
                this.rawBlocks.add(value);
                break;
            case 2:
                byte[] byteData = this.joinPayloads(this.rawBlocks);
                VPLogger.i("手动:内容-> byteData=" + VpBleByteUtil.byte2HexForShow(byteData));

                try {
                    EcgDetectResult ecgResult = this.parseEcgResult(byteData);
                    this.results.add(ecgResult);
                    VPLogger.i("手动:ecg结果->current_id=" + this.currentIndex + ",ecgResult=" + ecgResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.advanceId();
                break;
            case 3:
                this.advanceId();
        }

    }

    /**
     * Turns each 4-byte group into one sample and ignores a trailing partial group. Bytes 0x01
     * 0x02 0x03 0x7F give 0x030201 = 197121 before convertOriginSign. The masks keep a negative
     * byte from sign-extending into higher bits.
     */
    private int[] parseOriginSamples(byte[] block) {
        if (block != null && block.length != 0) {
            VPLogger.i("blockContentB5:" + block.length);
            VPLogger.i("blockContentB5:" + VpBleByteUtil.byte2HexForShow(block));
            int groupSize = block.length / 4;
            int[] originSigns = new int[groupSize];

            for(int index = 0; index < groupSize; ++index) {
                byte i1 = block[index * 4 + 0];
                byte i2 = block[index * 4 + 1];
                byte i3 = block[index * 4 + 2];
                byte i4 = block[index * 4 + 3];
                // only the lower three bytes of each 4-byte group carry the sample
                int originSign = i3 << 16 & 16711680 | i2 << 8 & '\uff00' | i1 & 255;
                originSigns[index] = EcgSampleUtil.convertOriginSign(originSign);
            }

            VPLogger.i("blockContentB5 data:" + Arrays.toString(originSigns));
            return originSigns;
        } else {
            return new int[0];
        }
    }

    /**
     * The year comes from bytes 0-1 read low byte first (0x34 0x12 gives 4660), and month through
     * second come from bytes 2-6. The caller only passes blocks of at least 7 bytes.
     */
    private TimeData parseTimeBean(byte[] blockContent) {
        int[] strings = VpBleByteUtil.byte2HexToIntArr(blockContent);
        byte y1 = blockContent[1];
        byte y0 = blockContent[0];
        int year = VpBleByteUtil.twoByteToUnsignedInt(y1, y0);
        int month = strings[2];
        int day = strings[3];
        int hour = strings[4];
        int minute = strings[5];
        int second = strings[6];
        TimeData timeBean = new TimeData();
        timeBean.setYear(year);
        timeBean.setMonth(month);
        timeBean.setDay(day);
        timeBean.setHour(hour);
        timeBean.setMinute(minute);
        timeBean.setSecond(second);
        return timeBean;
    }

    /**
     * Walks the segment's own tag-length-value blocks. In 0xB6, heart, breath and HRV are bytes
     * 0-2 and QT is a little-endian value in bytes 3-4, each set only when the block reaches that
     * far. Any other tag byte is skipped alone and the next byte is read as a tag. The outer loop
     * returns after one pass.
     */
    private EcgSingleData parseSingleEcg(byte[] byteData, int originSignType) {
        EcgSingleData data = new EcgSingleData();
        int length = byteData.length;
        ByteBuffer buffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN);

        while(true) {
            while(buffer.position() < length) {
                byte blockType = buffer.get();
                byte lenRaw;
                byte lenHigh;
                byte[] blockContent;
                switch(blockType) {
                    case -74:
                        blockContent = this.readBlock(buffer, "0xB6", byteData);
                        // A bad length has already moved the buffer to its limit, so continuing
                        // ends the loop.
                        if (blockContent == null) {
                            continue;
                        }

                        if (blockContent.length >= 1) {
                            lenRaw = blockContent[0];
                            data.setHeart(lenRaw & 255);
                        }

                        if (blockContent.length >= 2) {
                            lenRaw = blockContent[1];
                            data.setBreath(lenRaw & 255);
                        }

                        if (blockContent.length >= 3) {
                            lenRaw = blockContent[2];
                            data.setHrv(lenRaw & 255);
                        }

                        if (blockContent.length >= 5) {
                            lenRaw = blockContent[3];
                            lenHigh = blockContent[4];
                            data.setQt(VpBleByteUtil.twoByteToUnsignedInt(lenHigh, lenRaw));
                        }
                        break;
                    case -75:
                        // 0xB5 carries a two-byte little-endian length
                        if (buffer.remaining() < 2) {
                            ((Buffer) buffer).position(buffer.limit());
                            break;
                        }
                        byte ecgLenRaw = buffer.get();
                        byte ecgLenHigh = buffer.get();
                        int contentLen = VpBleByteUtil.twoByteToUnsignedInt(ecgLenHigh, ecgLenRaw);
                        // An out-of-range length yields null here, which parseOriginSamples turns
                        // into an empty array. When originSignType is not 1, origin is set to null
                        // instead.
                        byte[] blockContentB5 = this.readSizedBlock(buffer, "0xB5", byteData, contentLen);
                        int[] originSigns = null;
                        if (originSignType == 1) {
                            originSigns = this.parseOriginSamples(blockContentB5);
                        }

                        data.setOrigin(originSigns);
                }
            }

            VPLogger.i("ecg single:" + data.toString());
            return data;
        }
    }

    /**
     * Bytes 0-1 and 2-3 are little-endian rates, built by putting the hex text of the high byte
     * first: 0xFA 0x00 gives "00FA" = 250.
     */
    private void parseFrequency(byte[] blockContent, EcgDetectResult result) {
        String[] strs = VpBleByteUtil.byte2HexToStrArr(blockContent);
        String frequencyHex = strs[1] + strs[0];
        String drawfrequencyHex = strs[3] + strs[2];
        int frequency = Integer.valueOf(frequencyHex, 16);
        int drawfrequency = Integer.valueOf(drawfrequencyHex, 16);
        result.setFrequency(frequency);
        result.setDrawfrequency(drawfrequency);
    }

    /**
     * The length is one unsigned byte, so such blocks hold at most 255 bytes; an exhausted buffer
     * returns null.
     */
    private byte[] readBlock(ByteBuffer buffer, String label, byte[] src) {
        if (!buffer.hasRemaining()) {
            return null;
        }
        int len = buffer.get() & 255;
        return this.readSizedBlock(buffer, label, src, len);
    }

    /**
     * A negative length, or one past the remaining bytes, moves the buffer to its limit and
     * returns null, which ends every caller's parse loop. Otherwise the buffer skips past the
     * block and the block is copied out.
     */
    private byte[] readSizedBlock(ByteBuffer buffer, String label, byte[] src, int length) {
        int start = buffer.position();
        if (length < 0 || length > buffer.remaining() || start + length > src.length) {
            VPLogger.i(label + " length out of range:" + length);
            ((Buffer) buffer).position(buffer.limit());
            return null;
        }
        ((Buffer) buffer).position(start + length);
        return this.copyBytes(src, length, start);
    }

    private byte[] copyBytes(byte[] src, int length, int start) {
        byte[] contentBuf = new byte[length];
        System.arraycopy(src, start, contentBuf, 0, length);
        return contentBuf;
    }

    /**
     * Keeps bytes 5 onward of each frame in order. Two 20-byte frames give 30 payload bytes, and
     * frames of 5 bytes or fewer add nothing.
     */
    private byte[] joinPayloads(List<byte[]> receivePackets) {
        if (receivePackets.isEmpty()) {
            return new byte[0];
        } else {
            List<Byte> byteList = new ArrayList();

            int index;
            int j;
            for(int i = 0; i < receivePackets.size(); ++i) {
                byte[] packet = (byte[])receivePackets.get(i);
                index = packet.length;
                // the first five bytes of each packet are the header
                if (index > 5) {
                    for(j = 5; j < index; ++j) {
                        Byte b = packet[j];
                        byteList.add(b);
                    }
                }
            }

            index = byteList.size();
            byte[] byteData = new byte[index];

            for(j = 0; j < index; ++j) {
                byteData[j] = ((Byte)byteList.get(j)).byteValue();
            }

            return byteData;
        }
    }

    /**
     * Tags in a record: 0xB1 time and duration, 0xB2 one segment, 0xB3 the summary, 0xB4 rates and
     * amplifier strength, 0xB7 the sample-decoding flag. Unknown tag bytes are skipped one at a
     * time.
     */
    public EcgDetectResult parseEcgResult(byte[] byteData) {
        EcgDetectResult result = new EcgDetectResult();
        result.setSuccess(true);
        result.setType(EECGResultType.DATA_FORM_HANDLER);
        int length = byteData.length;
        ByteBuffer buffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN);
        List<EcgSingleData> contentList = new ArrayList();
        // Defaults apply when the record has no 0xB4 strength byte or no 0xB7 flag.
        int powert = 20;
        int originSignType = 1;

        while(true) {
            while(buffer.position() < length) {
                byte blockType = buffer.get();
                byte[] blockContentB1;
                EcgSingleData singleData;
                switch(blockType) {
                    case -79:
                        blockContentB1 = this.readBlock(buffer, "0xB1", byteData);
                        if (blockContentB1 == null) {
                            break;
                        }

                        if (blockContentB1.length >= 7) {
                            TimeData timeBean = this.parseTimeBean(blockContentB1);
                            result.setTimeBean(timeBean);
                        }

                        if (blockContentB1.length >= 8) {
                            byte duration = blockContentB1[7];
                            result.setDuration(duration & 255);
                        }
                        break;
                    case -78:
                        blockContentB1 = this.readBlock(buffer, "0xB2", byteData);
                        if (blockContentB1 != null) {
                            // originSignType is read as it stands when this segment is parsed, so
                            // a 0xB7 block affects only the segments that follow it.
                            singleData = this.parseSingleEcg(blockContentB1, originSignType);
                            contentList.add(singleData);
                        }
                        break;
                    case -77:
                        blockContentB1 = this.readBlock(buffer, "0xB3", byteData);
                        // The summary reads up to byte 13, so shorter blocks are skipped.
                        if (blockContentB1 != null && blockContentB1.length >= 14) {
                            this.parseDetectResult(blockContentB1, result);
                        }
                        break;
                    case -76:
                        blockContentB1 = this.readBlock(buffer, "0xB4", byteData);
                        if (blockContentB1 == null) {
                            break;
                        }

                        if (blockContentB1.length >= 4) {
                            this.parseFrequency(blockContentB1, result);
                        }

                        if (blockContentB1.length >= 5) {
                            byte intensity = blockContentB1[4];
                            powert = intensity & 255;
                        }
                        break;
                    case -73:
                        blockContentB1 = this.readBlock(buffer, "0xB7", byteData);
                        if (blockContentB1 != null && blockContentB1.length >= 1) {
                            byte val = blockContentB1[0];
                            originSignType = val & 255;
                        }
                }
            }

            int[] heartList = null;
            int[] breathList = null;
            int[] hrvList = null;
            int[] qtList = null;
            List<Integer> originSignList = new ArrayList();
            int contentSize = contentList.size();
            heartList = new int[contentSize];
            breathList = new int[contentSize];
            hrvList = new int[contentSize];
            qtList = new int[contentSize];

            int index;
            // The four per-segment arrays stay index-aligned with contentList, while the samples
            // of all segments are joined in order into one flat list.
            for(int i = 0; i < contentSize; ++i) {
                EcgSingleData singleData = (EcgSingleData)contentList.get(i);
                int heart = singleData.getHeart();
                heartList[i] = heart;
                int breath = singleData.getBreath();
                breathList[i] = breath;
                int hrv = singleData.getHrv();
                hrvList[i] = hrv;
                int qt = singleData.getQt();
                qtList[i] = qt;
                int[] originSigns = singleData.getOrigin();
                if (originSigns != null) {
                    for(index = 0; index < originSigns.length; ++index) {
                        int originSign = originSigns[index];
                        originSignList.add(originSign);
                    }
                }
            }

            result.setDetectHeart(heartList);
            result.setDetectBreath(breathList);
            result.setDetectHrv(hrvList);
            result.setDetectQT(qtList);
            int originSignListSize = originSignList.size();
            int[] originSignArr = new int[originSignListSize];
            int[] originSignAmplifier = new int[originSignListSize];

            // Every sample gets the same strength: the last 0xB4 value seen, or 20. This keeps
            // powers the same length as originSign.
            for(index = 0; index < originSignListSize; ++index) {
                originSignArr[index] = ((Integer)originSignList.get(index)).intValue();
                originSignAmplifier[index] = powert;
            }

            result.setOriginSign(originSignArr);
            result.setPowers(originSignAmplifier);
            return result;
        }
    }

    /**
     * Runs after each completed, failed or empty record. After the last id it hands over results,
     * which is an empty list if every record failed.
     */
    private void advanceId() {
        ++this.currentIndex;
        if (this.currentIndex < this.idCount) {
            this.requestById(this.idList[this.currentIndex]);
        } else {
            VPLogger.i("手动:读取->结束");
            this.readDataListener.readDataFinish(this.results);
        }

    }

    /**
     * Reads the lead sign from byte 0, eight result codes from bytes 1-8, and the heart,
     * respiration and HRV averages from bytes 9-11. QT is little-endian in bytes 12-13.
     */
    private void parseDetectResult(byte[] blockContent, EcgDetectResult result) {
        int[] strings = VpBleByteUtil.byte2HexToIntArr(blockContent);
        int n = 0;
        int leadSign = strings[n++];
        result.setLeadSign(leadSign);
        int result8[] = {strings[n++], strings[n++], strings[n++], strings[n++], strings[n++], strings[n++], strings[n++], strings[n++]};
        result.setResult8(result8);

        if (diseaseEnabled) {
            DiseaseCodeAnalyzer diseaseCodeAnalyzer = new DiseaseCodeAnalyzer();
            int[] diseaseCodes = diseaseCodeAnalyzer.getDiseaseCodes(result8);
            result.setDiseaseResult(diseaseCodes);
        }

        int aveHeart = strings[n++];
        result.setAveHeart(aveHeart);
        int aveResRate = strings[n++];
        result.setAveResRate(aveResRate);
        int aveHrv = strings[n++];
        result.setAveHrv(aveHrv);
        String[] strs = VpBleByteUtil.byte2HexToStrArr(blockContent);
        String aveQTHex = strs[n + 1] + strs[n + 0];
        int AveQT = Integer.valueOf(aveQTHex, 16);
        result.setAveQT(AveQT);
    }

    /**
     * Byte 0 is -105, the first byte EcgReadDispatcher.handler routes to the readers. Byte 1 is
     * the type code that selects the reader there.
     */
    protected byte[] buildRequest(byte cmdType, int id) {
        byte[] datas = new byte[20];
        datas[0] = -105;
        datas[1] = cmdType;
        datas[2] = VpBleByteUtil.loUint16((short) id);
        datas[3] = VpBleByteUtil.hiUint16((short) id);
        return datas;
    }
}
