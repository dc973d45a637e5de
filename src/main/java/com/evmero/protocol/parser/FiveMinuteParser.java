/*
 * Rebuilds five-minute history records from a list of raw packets and decodes each one into
 * FiveMinuteData. parseFiveMinuteList passes the packets to mergePackets, which groups consecutive
 * packets by their bytes 1 and 2. Within a group the first packet supplies the header and the
 * later packets supply the payload, and the group is kept only if checkPacketCrc matches. Each
 * kept frame goes to parseFiveMinute, where splitFrame cuts it into tagged sections and
 * per-section parsers build the time, sport, value-array, SpO2 and HRV parts. Frames whose time
 * bean is null are left out of the result.
 */
package com.evmero.protocol.parser;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.datas.ecg.FiveMinuteData;
import com.evmero.protocol.model.datas.ecg.HRVFiveMinuteData;
import com.evmero.protocol.model.datas.ecg.Spo2hMinuteData;
import com.evmero.protocol.model.datas.ecg.SportFiveMinuteData;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.ByteConvertUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class FiveMinuteParser {
    private static final String TAG = "y";

    // 解析单个5分钟数据帧
    private FiveMinuteData parseFiveMinute(byte[] data) {
        // This stays the no-argument instance unless the full constructor call below is reached;
        // any exception thrown before that call leaves it unchanged.
        FiveMinuteData fiveMinuteData = new FiveMinuteData();
        try {
            //1.分包
            FrameSections sections = splitFrame(data);
            //2. 解析各部分
            TimeData timeData = parseTime(sections.getTimeBytes());
            // parseTime, parseSportFiveMinute and parseHrv read the length of their section. A
            // frame lacking tag 0xB1, 0xB2 or 0xB7 therefore throws NullPointerException and ends
            // in the generic catch.
            SportFiveMinuteData sportData = parseSportFiveMinute(sections.getSportBytes());

            int[] heart = VpBleByteUtil.byte2HexToIntArr(sections.getFirstValues());
            int[] bp_high = VpBleByteUtil.byte2HexToIntArr(sections.getSecondValues());
            int[] bp_low = VpBleByteUtil.byte2HexToIntArr(sections.getThirdValues());
            int[] talk = VpBleByteUtil.byte2HexToIntArr(sections.getFourthValues());
            // Tag 0xB3 feeds heart, 0xB4 feeds bp_high, 0xB5 feeds bp_low, 0xB6 feeds talk and
            // 0xB8 feeds fatigue.
            int[] fatigue = VpBleByteUtil.byte2HexToIntArr(sections.getFifthValues());

            byte[] sleepSportsArr = sections.getSleepSportBytes();
            int[] sleepSports = null;

            // The 0xBA section is optional; without it setSleepSport is not called.
            if (sleepSportsArr != null) {
                sleepSports = VpBleByteUtil.byte2HexToIntArr(sleepSportsArr);
            }

            // Null when tag 0xB9 is absent or empty, and that null is passed to the constructor as
            // is.
            Spo2hMinuteData spo2hMinuteData = parseSpo2hMinute(sections.getSpo2Bytes());

            //3.处理HRV
            HRVFiveMinuteData hrvOriginData = parseHrv(sections.getHrvBytes());
            //4.封装结果
            fiveMinuteData = new FiveMinuteData(timeData, sportData, heart, bp_high, bp_low, talk, fatigue, hrvOriginData, spo2hMinuteData);
            if (sleepSports != null) {
                fiveMinuteData.setSleepSport(sleepSports);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Both catches only log, so a damaged frame still returns an object rather than
            // propagating the error.
            VPLogger.e("getFiveMinuteBean: 5分钟数据解析出错");
        } catch (Exception e) {
            VPLogger.e("getFiveMinuteBean:" + e.getMessage());
        }
        return fiveMinuteData;
    }

    /**
     * 解析spo2h数据，每5个字节一组，最多6组，不足的组保持为0
     *
     * @param data hex data
     * @return Spo2hMinuteData，数据为空时返回null
     */
    private Spo2hMinuteData parseSpo2hMinute(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        int[] datas = VpBleByteUtil.byte2HexToIntArr(data);

        int[] bytesSum1 = new int[5];
        int[] bytesSum2 = new int[5];
        int[] bytesSum3 = new int[5];
        int[] bytesSum4 = new int[5];
        int[] bytesSum5 = new int[5];
        int[] bytesSum6 = new int[5];

        int dataLength = datas.length;
        // A group is copied only when complete. For example, 12 ints fill groups 1 and 2, drop the
        // last 2 ints and leave groups 3 to 6 as zeros; anything past 30 ints is ignored.
        if (dataLength >= 5) {
            System.arraycopy(datas, 0, bytesSum1, 0, 5);
        }
        if (dataLength >= 10) {
            System.arraycopy(datas, 5, bytesSum2, 0, 5);
        }
        if (dataLength >= 15) {
            System.arraycopy(datas, 10, bytesSum3, 0, 5);
        }
        if (dataLength >= 20) {
            System.arraycopy(datas, 15, bytesSum4, 0, 5);
        }
        if (dataLength >= 25) {
            System.arraycopy(datas, 20, bytesSum5, 0, 5);
        }
        if (dataLength >= 30) {
            System.arraycopy(datas, 25, bytesSum6, 0, 5);
        }
        Spo2hMinuteData spo2hMinuteData = new Spo2hMinuteData(bytesSum1, bytesSum2, bytesSum3, bytesSum4, bytesSum5, bytesSum6);
        return spo2hMinuteData;
    }

    /**
     * 解析原始hrv数据
     * 第一个字节的b7到b3表示五个十分钟区域中哪些区域有hrv
     * 后面50个字节是hrv数据，每十个为一个十分钟区域
     */
    private HRVFiveMinuteData parseHrv(byte[] data) {
        HRVFiveMinuteData hrvFiveMinuteData = new HRVFiveMinuteData();
        // Fewer than 51 bytes give an empty HRVFiveMinuteData; bytes past index 50 are ignored.
        if (data.length < 51) {
            return hrvFiveMinuteData;
        }
        // byte[]原始数据转int[]原始数据 初始化结构体
        int[] intData = VpBleByteUtil.byte2HexToIntArr(data);
        int[] dataList = new int[50];

        int usedRegions = intData[0];
        // 第一个字节之后的50个字节为hrv数据
        int offset = 1;
        for (int i = 0; i < 50; i++) {
            dataList[i] = intData[offset + i];
        }

        int validRegionsCount = 5;
        int[] validRegions = new int[validRegionsCount];
        int[] activeRegions = new int[validRegionsCount];

        // 1. 提取usedRegions中b7、b6、b5、b4、b3位 表示五个十分钟区域是否有值
        for (int i = 0; i < validRegionsCount; i++) {
            // Bit 7 goes to index 0, down to bit 3 at index 4. A first byte of 0xC8 (binary
            // 11001000) gives {1,1,0,0,1}; bits 2 to 0 are not read.
            validRegions[i] = (usedRegions >> (7 - i)) & 0x01;
        }

        // 2. 计算每个十分钟区域的hrv值，有效数据范围为30到210
        for (int i = 0; i < validRegionsCount; i++) {
            // A value is computed for all five regions regardless of their flag bits.
            activeRegions[i] = computeHrvValue(i, dataList);
        }

        // 3. 封装结果
        hrvFiveMinuteData = new HRVFiveMinuteData(usedRegions, validRegions, dataList, activeRegions);

        return hrvFiveMinuteData;
    }

    /**
     * 解析五分钟运动数据
     */
    private SportFiveMinuteData parseSportFiveMinute(byte[] data) {
        SportFiveMinuteData sportOringinData = new SportFiveMinuteData();
        // Sections under 10 bytes give an empty SportFiveMinuteData; bytes past index 9 are
        // ignored.
        if (data.length < 10) {
            return sportOringinData;
        }
        // byte[] 结构体的赋值
        String[] dataString = VpBleByteUtil.byte2HexToStrArr(data);
        int[] dataInt = VpBleByteUtil.byte2HexToIntArr(data);
        // Each two-byte field joins the strings of an even byte and the byte after it, in that
        // order, before conversion. Bytes 8 and 9 are passed as single ints.
        int calory = VpBleByteUtil.hexStrToInt(dataString[0] + dataString[1]);
        int walkSteps = VpBleByteUtil.hexStrToInt(dataString[2] + dataString[3]);
        int runSteps = VpBleByteUtil.hexStrToInt(dataString[4] + dataString[5]);
        int distance = VpBleByteUtil.hexStrToInt(dataString[6] + dataString[7]);
        sportOringinData = new SportFiveMinuteData(calory, walkSteps, runSteps, distance, dataInt[8], dataInt[9]);
        return sportOringinData;
    }


    private TimeData parseTime(byte[] data) {
        TimeData timeData = new TimeData();
        // Under 4 bytes the default TimeData is returned; otherwise bytes 0 to 3 go to the
        // constructor in order.
        if (data.length < 4) {
            return timeData;
        }
        // byte[] 结构体的赋值
        int[] datas = VpBleByteUtil.byte2HexToIntArr(data);
        timeData = new TimeData(datas[0], datas[1], datas[2], datas[3]);
        return timeData;
    }

    /**
     * The frame is a run of tag, length and value triples, for example B1 04 followed by four time
     * bytes, then B2 0A followed by ten sport bytes. An unknown tag consumes only its own byte, so
     * the byte after it is read as the next tag. A repeated tag overwrites the earlier section.
     * The little-endian order has no effect, since only single bytes are read.
     */
    private FrameSections splitFrame(byte[] data) {
        FrameSections sections = new FrameSections();
        int bytesSum = data.length;
        ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (byteBuffer.position() < bytesSum) {
            byte type = byteBuffer.get();
            switch (type) {
                case (byte) 0xB1:
                    sections.setTimeBytes(readSection(byteBuffer, "0xB1", data));
                    break;
                case (byte) 0xB2:
                    sections.setSportBytes(readSection(byteBuffer, "0xB2", data));
                    break;
                case (byte) 0xB3:
                    sections.setFirstValues(readSection(byteBuffer, "0xB3", data));
                    break;
                case (byte) 0xB4:
                    sections.setSecondValues(readSection(byteBuffer, "0xB4", data));
                    break;
                case (byte) 0xB5:
                    sections.setThirdValues(readSection(byteBuffer, "0xB5", data));
                    break;
                case (byte) 0xB6:
                    sections.setFourthValues(readSection(byteBuffer, "0xB6", data));
                    break;
                case (byte) 0xB7:
                    sections.setHrvBytes(readSection(byteBuffer, "0xB7", data));
                    break;
                case (byte) 0xB8:
                    sections.setFifthValues(readSection(byteBuffer, "0xB8", data));
                    break;
                case (byte) 0xB9:
                    sections.setSpo2Bytes(readSection(byteBuffer, "0xB9", data));
                    break;
                case (byte) 0xBA:
                    sections.setSleepSportBytes(readSection(byteBuffer, "0xBA", data));
                    break;
            }
        }
        return sections;
    }


    // 计算第regionIndex个十分钟区域的hrv值：只取30到210之间的数据，
    // 相邻有效数据差值的绝对值之和乘以10，再除以差值个数并四舍五入
    private int computeHrvValue(int regionIndex, int[] intData) {
        // Each region covers ten entries, from index 10*regionIndex to 10*regionIndex+9. Entries
        // outside 30 to 210 are skipped without resetting prev, so the next valid entry is
        // compared with the last valid one. Example: 60, 20, 64, 62 gives diffs 4 and 2, a total
        // of 6, times 10 is 60, and 60 divided by 2 is 30. Fewer than two valid entries leave
        // count at 0, and the method returns 0.
        int regionLength = 10;
        int totalDiff = 0;
        int count = 0;
        int prev = -1;

        for (int i = regionIndex * regionLength; i < (regionIndex + 1) * regionLength; i++) {
            int rr = intData[i];
            if (rr >= 30 && rr <= 210) {
                if (prev != -1) {
                    totalDiff += Math.abs(prev - rr);
                    count++;
                }
                prev = rr;
            }
        }

        totalDiff = totalDiff * 10;
        if (count > 0) {
            // 使用浮点数除法并四舍五入
            return Math.round((float) totalDiff / count);
        } else {
            return 0; // 无有效HRV数据
        }
    }

    /**
     * The head is never null here, because mergePackets appends content only while it has a
     * non-null head. The CRC covers only the first validBytes bytes, so trailing padding is
     * ignored; content shorter than validBytes fails outright.
     */
    private boolean checkPacketCrc(FramePacket pg) {
        // 校验: CRC校验
        byte[] pgdata = pg.getContent();
        int crc = pg.getHead().getCrc();
        int count = pg.getHead().getCount();
        if (pgdata.length < count) {
            return false;
        }
        byte[] crcbytes = new byte[count];
        for (int i = 0; i < crcbytes.length; i++) {
            crcbytes[i] = pgdata[i];
        }
        int localcrc = com.evmero.protocol.util.CrcUtil.getAlarmCrc16(crcbytes);
        return crc == localcrc;
    }

    private byte[] readSection(ByteBuffer byteBuffer, String tag, byte[] data) {
        // The length is read as a signed byte, so a length byte of 0x80 or above is negative and
        // the position or array call that follows throws. Moving the position past the value lets
        // splitFrame continue at the next tag; a length that runs past the end makes position
        // throw.
        byte length = byteBuffer.get();
        int start = byteBuffer.position();
        ((Buffer) byteBuffer).position(start + length);
        return copyRange(data, length, start);
    }

    private byte[] copyRange(byte[] data, int length, int start) {
        // Copies from the original array using the buffer position as its offset. This works
        // because the buffer wraps that same array from offset 0.
        byte[] result = new byte[length];
        System.arraycopy(data, start, result, 0, length);
        return result;
    }


    /**
     * Bytes 1–2 hold the current block, byte 3 the current packet, bytes 4–5 the total blocks,
     * byte 6 the total packets, and bytes 7 to 10 the date, read type, data type and valid byte
     * count. Bytes 11–12 hold the checksum. The packet length is singlePacketLength when that is
     * not -1; otherwise it is byte 13 if the stored protocol version is 5, and 20 if not.
     */
    private PacketHead parsePacketHead(byte[] data, int singlePacketLength) {
        //解析Head头
        PacketHead head = null;
        int[] hex16 = ByteConvertUtil.byte2HexToIntArr(data);
        int curBlock = ByteConvertUtil.twoByteToUnsignedInt(data[2], data[1]);
        int blockSum = ByteConvertUtil.twoByteToUnsignedInt(data[5], data[4]);
        int crcValue = ByteConvertUtil.twoByteToUnsignedInt(data[12], data[11]);

        int curPackage = hex16[3];
        int packageSum = hex16[6];
        int date = hex16[7];
        int readOrSport = hex16[8];
        int dataType = hex16[9];
        int validLength = hex16[10];

        boolean haveDfCrc = VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).getOriginProtocolVersion() == 5;
        int packageVal = 20;
        if (singlePacketLength == -1) {
            packageVal = haveDfCrc ? hex16[13] : 20;
        } else {
            packageVal = singlePacketLength;
        }
        head = new PacketHead(curBlock, blockSum, curPackage, packageSum, date, readOrSport, dataType, validLength, crcValue, packageVal);
        return head;
    }


    /**
     * checkPacketCrc reads validBytes and checkParam, and mergePackets reads singlePacketLength to
     * size the continuation payloads.
     */
    class PacketHead {

        int currentBlock; //当前块
        int totalBlocks; //总块数
        int currentPacket; //当前包
        int totalPackets;   //总包数
        int readDate;
        int readType;
        int dataType;
        int validBytes; //有效字节数
        int checkParam; //校验参数
        int singlePacketLength; //单包长度

        public PacketHead(int curBlock, int blockSum, int curPackage, int packageSum, int date,
                          int readOrSport, int dataType, int validLength, int crcValue, int packageVal) {
            this.currentBlock = curBlock;
            this.totalBlocks = blockSum;
            this.currentPacket = curPackage;
            this.totalPackets = packageSum;
            this.readDate = date;
            this.readType = readOrSport;
            this.dataType = dataType;
            this.validBytes = validLength;
            this.checkParam = crcValue;
            this.singlePacketLength = packageVal;
        }

        public int getCount() {
            return validBytes;
        }

        public int getCrc() {
            return checkParam;
        }

        @Override
        public String toString() {
            return "DFHead{" + "当前块=" + currentBlock + ", 总块=" + totalBlocks + ", 当前包=" + currentPacket + ", 总包=" + totalPackets + ", 读取日期=" + readDate + ", 读取类型=" + readType + ", 数据类型=" + dataType + ", 有效字节=" + validBytes + ", 检验参数=" + checkParam + ", 单包长度=" + singlePacketLength + '}';
        }
    }

    // 自定义帧结构封装类
    class FramePacket {
        /**
         * The content holds only payload from continuation packets; the header packet's own bytes
         * are not part of it.
         */
        PacketHead head;
        byte[] content;

        public PacketHead getHead() {
            return head;
        }

        public byte[] getContent() {
            return content;
        }

        public void setHead(PacketHead head) {
            this.head = head;
        }

        public void setContent(byte[] content) {
            this.content = content;
        }
    }

    // 帧分段封装类
    class FrameSections {
        /**
         * One slot per tag read by splitFrame; a slot stays null when its tag does not appear in
         * the frame.
         */
        public byte[] timeBytes = null;
        public byte[] sportBytes = null;
        public byte[] firstValues = null;
        public byte[] secondValues = null;
        public byte[] thirdValues = null;
        public byte[] fourthValues = null;
        public byte[] hrvBytes = null;
        public byte[] fifthValues = null;
        public byte[] spo2Bytes = null;
        public byte[] sleepSportBytes = null;

        public byte[] getSportBytes() {
            return sportBytes;
        }

        public byte[] getFirstValues() {
            return firstValues;
        }

        public byte[] getSecondValues() {
            return secondValues;
        }

        public byte[] getThirdValues() {
            return thirdValues;
        }

        public byte[] getFourthValues() {
            return fourthValues;
        }

        public byte[] getHrvBytes() {
            return hrvBytes;
        }

        public void setFifthValues(byte[] fifthValues) {
            this.fifthValues = fifthValues;
        }

        public void setSpo2Bytes(byte[] spo2Bytes) {
            this.spo2Bytes = spo2Bytes;
        }

        public void setSleepSportBytes(byte[] sleepSportBytes) {
            this.sleepSportBytes = sleepSportBytes;
        }

        public void setTimeBytes(byte[] timeBytes) {
            this.timeBytes = timeBytes;
        }

        public void setSportBytes(byte[] sportBytes) {
            this.sportBytes = sportBytes;
        }

        public void setFirstValues(byte[] firstValues) {
            this.firstValues = firstValues;
        }

        public void setSecondValues(byte[] secondValues) {
            this.secondValues = secondValues;
        }

        public void setThirdValues(byte[] thirdValues) {
            this.thirdValues = thirdValues;
        }

        public void setFourthValues(byte[] fourthValues) {
            this.fourthValues = fourthValues;
        }

        public void setHrvBytes(byte[] hrvBytes) {
            this.hrvBytes = hrvBytes;
        }

        public byte[] getFifthValues() {
            return fifthValues;
        }

        public byte[] getSleepSportBytes() {
            return sleepSportBytes;
        }

        public byte[] getSpo2Bytes() {
            return spo2Bytes;
        }

        public byte[] getTimeBytes() {
            return timeBytes;
        }
    }

    /// 数组拼接
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        // When one side is null the other array itself is returned, not a copy, and both null give
        // an empty array. Two 16-byte arrays give 32 bytes, with bt1 first.
        if (bt1 == null && bt2 == null) {
            return new byte[]{};
        }
        if (bt1 == null) {
            return bt2;
        }
        if (bt2 == null) {
            return bt1;
        }
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }


    /**
     * A change in bytes 1 and 2 starts a new group whose first packet is the header; each
     * following packet with the same two bytes adds payload.
     */
    private List<FramePacket> mergePackets(List<byte[]> packets) {
        List<FramePacket> mergedList = new ArrayList<>();
        // Stays -1 until the first continuation packet is appended. From then on, the first
        // group's packet length is used to cut every later payload and is passed to every later
        // parsePacketHead call, which overrides byte 13 of later headers.
        int defaultSingleLen = -1;
        byte lastCmd0 = 0;
        byte lastCmd1 = 0;
        byte[] lastCombinedContent = null;
        PacketHead lastDf = null;
        // 合并所有数据 为FramePacket
        for (int i = 0; i < packets.size(); i++) {
            byte[] day = packets.get(i);
            if (day[1] == lastCmd0 && day[2] == lastCmd1) {
                if (null != lastDf) {
                    if (defaultSingleLen == -1) {
                        defaultSingleLen = lastDf.singlePacketLength;
                    }
                    // Each continuation packet skips its first 4 bytes and contributes the packet
                    // length minus 4. With a length of 20, three continuation packets add 48
                    // bytes. A packet shorter than the packet length makes arraycopy throw, and
                    // that exception leaves this method.
                    int i1 = defaultSingleLen - 4;
                    byte[] temp = new byte[i1];
                    System.arraycopy(day, 4, temp, 0, i1);
                    lastCombinedContent = byteMerger(lastCombinedContent, temp);
                }
            } else {
                // When bytes 1 and 2 are both 0xFF the group has no head. Its continuation packets
                // are not appended, so nothing from it reaches the result, but it still closes the
                // group before it.
                PacketHead df = (day[1] == (byte) 0xFF && day[2] == (byte) 0xFF) ? null : parsePacketHead(day, defaultSingleLen);
                // A frame is closed when the next header arrives; the last one after the loop.
                if (null != lastCombinedContent) {
                    // 封装上一组的数据
                    FramePacket fp = new FramePacket();
                    fp.setHead(lastDf);
                    fp.setContent(lastCombinedContent);
                    if (checkPacketCrc(fp)) {
                        mergedList.add(fp);
                    }
                }
                lastCmd0 = day[1];
                lastCmd1 = day[2];
                lastDf = df;
                lastCombinedContent = null;
            }
        }
        if (null != lastCombinedContent) {
            FramePacket fp = new FramePacket();
            fp.setHead(lastDf);
            fp.setContent(lastCombinedContent);
            if (checkPacketCrc(fp)) {
                mergedList.add(fp);
            }
        }
        return mergedList;
    }

    // 从分包List<byte[]>列表中提取并合并每一帧数据，以List<FiveMinuteData>返回所有解析结果
    public List<FiveMinuteData> parseFiveMinuteList(List<byte[]> packets) {
        // 1. 合并数据为帧数据
        List<FramePacket> mergeList = mergePackets(packets);
        // 2.每帧解析
        List<FiveMinuteData> minuteList = new ArrayList<>();
        // parseFiveMinute returns an object even when decoding fails, so the getTimeBean check is
        // the only filter on which frames are returned. An empty merge result gives an empty list.
        if (!mergeList.isEmpty()) {
            for (int i = 0; i < mergeList.size(); i++) {
                FramePacket framePacket = mergeList.get(i);
                byte[] dataByte = framePacket.getContent();
                FiveMinuteData fiveMinuteData = parseFiveMinute(dataByte);
                if (fiveMinuteData.getTimeBean() != null) {
                    minuteList.add(fiveMinuteData);
                }
            }
        }
        return minuteList;
    }


}
