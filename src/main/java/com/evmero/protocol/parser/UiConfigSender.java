/*
 * Builds the fixed-size byte packets that drive a watch's UI and file-transfer modes over BLE, and
 * decodes the device's 20-byte replies into data objects. Each public send method first calls the
 * matching base-class method, then builds its packet with a private builder and writes it. Packets
 * opening with the 68,79,79,71 header go through writeCommand, packets opening with 80 go through
 * send, and raw UI bytes go through writeData. Replies go through parseResponse, which caches any
 * listener it is given before handleReceivedData routes the decoded result to it. Those cached
 * listeners are the only state shared between sending and receiving.
 */
package com.evmero.protocol.parser;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.evmero.protocol.BaseProtocol;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IUIBaseInfoListener;
import com.evmero.protocol.listener.data.IUIOprateListener;
import com.evmero.protocol.model.datas.UICustomSetData;
import com.evmero.protocol.model.datas.UIDataAGPS;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.UIDataG15Img;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.datas.UiData;
import com.evmero.protocol.model.enums.EUIFromType;
import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VPLogger;
import com.evmero.protocol.util.VpBleByteUtil;

/**
 * UI设置
 */
public class UiConfigSender extends BaseProtocol {
    /**
     * Byte 1 of each 80-headed packet. Control packets use 0x02 and transfer packets use 0x01.
     * handleReceivedData recognises the same values in replies, and buildCustomSetPacket writes
     * the config value 3 as a literal.
     */
    byte dataTypeControl = (byte) 0x02;
    byte dataTypeTransfer = (byte) 0x01;
    byte dataTypeConfig = (byte) 0x03;
    /**
     * Filled only by parseResponse and kept across calls. While a listener is null,
     * handleReceivedData drops the decoded result for that reply kind.
     */
    IUIBaseInfoListener baseInfoListener;
    IUIOprateListener uiOperateListener;

    /**
     * 创建退出 控制码
     */
    private byte[] buildExitPacket() {
        // Only bytes 0–4 are set; the remaining 15 bytes stay zero as padding.
        byte[] data = new byte[20];
        // "DOOG" 头
        data[0] = 68;
        data[1] = 79;
        data[2] = 79;
        data[3] = 71;
        // Command byte. Value 2 selects exit, and the sibling builders use 1 for flag, 3 for
        // custom id and 5 for UI on/off.
        data[4] = 2;
        return data;
    }

    /**
     * 上下时间元素类型合成一个byte
     */
    private byte packElementTypes(EWatchUIElementType up, EWatchUIElementType down) {
        int upValue = up.getValue();
        int downValue = down.getValue();
        // The up type goes into the high nibble and the down type into the low nibble. For
        // example, if loUint16 yields 2 and 3, the result is 0x20 | 0x03 = 0x23. parseCustom
        // splits byte 13 back into nibbles the same way.
        byte upByte = (byte) (VpBleByteUtil.loUint16((short) upValue) << 4);
        byte downByte = (byte) VpBleByteUtil.loUint16((short) downValue);
        return (byte) (upByte | downByte);
    }

    /**
     * D5: 是否默认UI, 低位: 时间位置
     */
    private byte packPosition(boolean defalutUI, EWatchUIElementPosition position) {

        // Setting bit 5 marks the default UI, so true gives 0x20. The position is ORed into the
        // low bits: true with a position yielding 4 gives 0x24. parseCustom reads bits 5–7 and
        // treats the value 1 as default.
        byte reserve = (byte) (defalutUI ? (1 << 5) : (0 << 5));
        byte result = (byte) VpBleByteUtil.loUint16((short) position.getValue());
        return (byte) (reserve | result) ;
    }

    /**
     * int转成大端顺序的4个byte
     */
    private byte[] packColorBytes(int color888) {
        byte[] temp = new byte[4];
        // Most significant byte first. For example, 0x00FF8040 becomes {0x00, 0xFF, 0x80, 0x40}.
        temp[0] = (byte) ((color888 >> 24) & 0xff);
        temp[1] = (byte) ((color888 >> 16) & 0xff);
        temp[2] = (byte) ((color888 >> 8) & 0xff);
        temp[3] = (byte) (color888 & 0xff);
        return temp;
    }

    /**
     * customSetData转bytes
     */
    private byte[] buildCustomSetPacket(UICustomSetData customSetData) {
        boolean defalutUI = customSetData.isDefalutUI();
        EWatchUIElementPosition position = customSetData.getTimePosition();
        EWatchUIElementType up = customSetData.getUpTimeType();
        EWatchUIElementType down = customSetData.getDownTimeType();
        int color888 = customSetData.getColor888();

        byte[] data = new byte[20];
        data[0] = 80;
        data[1] = 3;
        // Bytes 0–2 form the header (80, config type 3, UI kind 2). The position byte and the
        // element-type byte follow at indexes 3 and 4.
        data[2] = (byte) 2; //自定义表盘UI配置：2
        data[3] = packPosition(defalutUI, position);
        data[4] = packElementTypes(up, down);
        byte[] tempColor = packColorBytes(color888);

        // Only the low three color bytes are written, least significant first. For example,
        // 0x00FF8040 yields bytes 5–7 = 0x40, 0x80, 0xFF, and the top byte is dropped.
        data[5] = tempColor[3];
        data[6] = tempColor[2];
        data[7] = tempColor[1];
        return data;
    }

    /**
     * 创建 flag 传输数据包
     */
    private byte[] buildFlagPacket(int uiSize, long uiFlag) {
        // At 13 bytes, this packet is shorter than the 20-byte packets: a 5-byte header plus two
        // 4-byte little-endian fields.
        byte[] data = new byte[13];
        data[0] = 68;
        data[1] = 79;
        data[2] = 79;
        data[3] = 71;
        data[4] = 1;
        // 文件长度
        data[5] = (byte) (uiSize & 0xFF);
        data[6] = (byte) (uiSize >> 8 & 0xFF);
        data[7] = (byte) (uiSize >> 16 & 0xFF);
        data[8] = (byte) (uiSize >> 24 & 0xFF);
        // Only the low 32 bits of the long flag are sent; higher bits are discarded by the shifts
        // stopping at 24.
        data[9] = (byte) (uiFlag & 0xFF);
        data[10] = (byte) ((uiFlag >> 8) & 0xFF);
        data[11] = (byte) ((uiFlag >> 16) & 0xFF);
        data[12] = (byte) ((uiFlag >> 24) & 0xFF);
        return data;
    }

    /**
     * 切换自定义表盘id
     */
    private byte[] buildCustomIdPacket(int id) {
        byte[] data = new byte[20];
        data[0] = 68;
        data[1] = 79;
        data[2] = 79;
        data[3] = 71;
        data[4] = 3;
        // 自定义表盘id占4个byte
        data[5] = (byte) (id & 0xFF);
        data[6] = (byte) (id >> 8 & 0xFF);
        data[7] = (byte) (id >> 16 & 0xFF);
        data[8] = (byte) (id >> 24 & 0xFF);
        return data;
    }

    /**
     * 构建A_GPS
     * @param dataUIAGPS 数据地址和长度等等
     */
    private byte[] buildAgpsPacket(UIDataAGPS dataUIAGPS, int uiSize) {
        // Layout: header 80, transfer type, A-GPS source code, a 4-byte receive address at 3–6, a
        // 4-byte length at 7–10, and then a timestamp.
        byte[] data = new byte[20];
        data[0] = 80;
        data[1] = dataTypeTransfer;
        data[2] = EUIFromType.A_GPS.code;
        int dataReceiveAddress = dataUIAGPS.getDataReceiveAddress(); // 拿到接收地址
        long dataFileLength = dataUIAGPS.getFileLength(); // 长度
        data[3] = (byte) (dataReceiveAddress & 0xFF);  // 第一位
        data[4] = (byte) (dataReceiveAddress >> 8 & 0xFF); // 第二位
        data[5] = (byte) (dataReceiveAddress >> 16 & 0xFF); // 第三位
        data[6] = (byte) (dataReceiveAddress >> 24 & 0xFF);// 第四位

        // Only the low 32 bits of the long file length fit in bytes 7–10.
        data[7] = (byte) (dataFileLength & 0xFF); // 长度的最低8位
        data[8] = (byte) ((dataFileLength >> 8) & 0xFF);
        data[9] = (byte) ((dataFileLength >> 16) & 0xFF);
        data[10] = (byte) ((dataFileLength >> 24) & 0xFF); // 长度的最高8位

        data[11] = (byte) (uiSize & 0xFF);
        data[12] = (byte) ((uiSize >> 8) & 0xFF);

        // 时间戳覆盖11~14位
        long timeStamp = dataUIAGPS.getTimeStamp();
        // These writes come after the uiSize bytes, so the final contents of bytes 11–12 are the
        // low two timestamp bytes.
        data[11] = (byte) (timeStamp & 0xFF);
        data[12] = (byte) ((timeStamp >> 8) & 0xFF);
        data[13] = (byte) ((timeStamp >> 16) & 0xFF);
        data[14] = (byte) ((timeStamp >> 24) & 0xFF);
        return data;
    }

    /**
     * 创建自定义传输
     */
    private byte[] buildCustomPacket(UIDataCustom customData) {
        // Same address and length layout as buildAgpsPacket at bytes 3–10; bytes 11–19 stay zero.
        byte[] data = new byte[20];
        data[0] = 80;
        data[1] = dataTypeTransfer;
        data[2] = EUIFromType.CUSTOM.code;
        int dataReceiveAddress = customData.getDataReceiveAddress(); // 拿到接收地址
        long dataFileLength = customData.getFileLength(); // 长度
        data[3] = (byte) (dataReceiveAddress & 0xFF);  // 第一位
        data[4] = (byte) (dataReceiveAddress >> 8 & 0xFF); // 第二位
        data[5] = (byte) (dataReceiveAddress >> 16 & 0xFF); // 第三位
        data[6] = (byte) (dataReceiveAddress >> 24 & 0xFF);// 第四位

        data[7] = (byte) (dataFileLength & 0xFF); // 长度的最低8位
        data[8] = (byte) ((dataFileLength >> 8) & 0xFF);
        data[9] = (byte) ((dataFileLength >> 16) & 0xFF);
        data[10] = (byte) ((dataFileLength >> 24) & 0xFF); // 长度的最高8位
        return data;
    }

    /**
     * Delegates to the shared G15 builder, differing only in the source code placed in byte 2.
     */
    private byte[] buildG15QrPacket(UIDataG15Img dataG15) {
        return buildG15ImgPacket(dataG15, EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code);
    }

    /**
     * Shared by the QR, profile and theme builders. The code argument selects which image slot the
     * device receives at byte 2, while address and length use the same little-endian layout as the
     * other transfer packets.
     */
    private byte[] buildG15ImgPacket(UIDataG15Img dataG15, byte code) {
        byte[] data = new byte[20];
        data[0] = 80;
        data[1] = dataTypeTransfer;
        data[2] = code;
        int dataReceiveAddress = dataG15.getDataReceiveAddress();
        long dataFileLength = dataG15.getFileLength();
        data[3] = (byte) (dataReceiveAddress & 0xFF);  // 第一位
        data[4] = (byte) (dataReceiveAddress >> 8 & 0xFF); // 第二位
        data[5] = (byte) (dataReceiveAddress >> 16 & 0xFF); // 第三位
        data[6] = (byte) (dataReceiveAddress >> 24 & 0xFF);// 第四位

        data[7] = (byte) (dataFileLength & 0xFF); // 长度的最低8位
        data[8] = (byte) ((dataFileLength >> 8) & 0xFF);
        data[9] = (byte) ((dataFileLength >> 16) & 0xFF);
        data[10] = (byte) ((dataFileLength >> 24) & 0xFF); // 长度的最高8位
        return data;
    }

    /**
     * Extends the common transfer layout with two 16-bit little-endian fields, binDataType at
     * 11–12 and imgCrcId at 13–14, followed by a start flag at byte 15.
     */
    private byte[] buildServerPacket(UIDataServer dataServer) {
        int dataReceiveAddress = dataServer.getDataReceiveAddress();
        long dataFileLength = dataServer.getDataFileLength();
        int binDataType = dataServer.getBinDataType();
        dataServer.getDeviceAialShape();
        int imgCrcId = dataServer.getImgCrcId();

        byte[] data = new byte[20];
        data[0] = 80;
        data[1] = dataTypeTransfer;
        data[2] = EUIFromType.SERVER.code;
        data[3] = (byte) (dataReceiveAddress & 0xFF);  // 第一位
        data[4] = (byte) (dataReceiveAddress >> 8 & 0xFF); // 第二位
        data[5] = (byte) (dataReceiveAddress >> 16 & 0xFF); // 第三位
        data[6] = (byte) (dataReceiveAddress >> 24 & 0xFF);// 第四位
        data[7] = (byte) (dataFileLength & 0xFF); // 长度的最低8位
        data[8] = (byte) ((dataFileLength >> 8) & 0xFF);
        data[9] = (byte) ((dataFileLength >> 16) & 0xFF);
        data[10] = (byte) ((dataFileLength >> 24) & 0xFF); // 长度的最高8位

        // Only the low 16 bits of binDataType are kept. For example, 0x0102 gives bytes 11–12 =
        // 0x02, 0x01.
        data[11] = (byte) (binDataType & 0xFF);
        data[12] = (byte) ((binDataType >> 8) & 0xFF);

        data[13] = (byte) (imgCrcId & 0xFF);
        data[14] = (byte) ((imgCrcId >> 8) & 0xFF);
        byte startAutoTransfer = 1;
        // Byte 15 is set to 1; bytes 16–19 stay zero.
        data[15] = (byte) startAutoTransfer;
        return data;
    }

    /**
     * A 6-byte command 5 packet whose last byte is 0. buildUiOnPacket is identical except that
     * byte 5 is 1.
     */
    private byte[] buildUiOffPacket() {
        byte[] data = new byte[6];
        data[0] = 68;
        data[1] = 79;
        data[2] = 79;
        data[3] = 71;
        data[4] = 5;
        data[5] = (byte) 0;
        return data;
    }

    private byte[] buildUiOnPacket() {
        byte[] data = new byte[6];
        data[0] = 68;
        data[1] = 79;
        data[2] = 79;
        data[3] = 71;
        data[4] = 5;
        data[5] = (byte) 1;
        return data;
    }

    /**
     * control info
     */
    private byte[] buildControlPacket(byte type) {
        // Bytes 3–19 stay zero, so the device sees only header 80, the control type and the source
        // code in byte 2.
        byte[] data = new byte[20];
        data[0] = 80;
        data[1] = dataTypeControl;
        data[2] = type;
        return data;
    }

    /**
     * Same as buildG15QrPacket, but tags byte 2 with the profile-image code.
     */
    private byte[] buildG15ProfilePacket(UIDataG15Img dataG15) {
        return buildG15ImgPacket(dataG15, EUIFromType.G15_IMG_PROFILE.code);
    }

    private void handleReceivedData(byte[] receivedData) {
        // Every decoder below reads up to index 19, so replies shorter than 20 bytes are ignored
        // to avoid an out-of-range index.
        if (receivedData == null || receivedData.length < 20) {
            return;
        }
        int[] intArr = VpBleByteUtil.byte2HexToIntArr(receivedData);
        int orderType = intArr[1];
        int fromType = intArr[2];
        int configType = intArr[3];
        int state = intArr[19];
        Object object = null;
        IUIBaseInfoListener listener = null;
        //Type: 0x01 传输状态 // 0x02 控制状态 // 0x03 配置状态
        if (receivedData[1] == 0x02 && receivedData[3] == 0x01) {
            // The first two source checks use the converted int array and the later ones use the
            // raw signed byte. Any source code not listed returns without notifying.
            if (fromType == EUIFromType.SERVER.code) {
                object = parseServer(intArr);
                listener = baseInfoListener;
            } else if (fromType == EUIFromType.CUSTOM.code) {
                object = parseCustom(intArr);
                listener = baseInfoListener;
            } else if (receivedData[2] == EUIFromType.A_GPS.code) {
                object = parseAgps(intArr);
                listener = baseInfoListener;
            } else if (receivedData[2] == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code
                    || receivedData[2] == EUIFromType.G15_IMG_PROFILE.code
                    || receivedData[2] == EUIFromType.G15_IMG_THEME_1.code
                    || receivedData[2] == EUIFromType.G15_IMG_THEME_2.code) {
                object = parseG15Img(intArr);
                listener = baseInfoListener;
            } else {
                return;
            }
            if (listener == null) {
                return;
            }
            listener.onBaseUiInfo(object);
        } else if (receivedData[1] == 0x03 && receivedData[3] == 0x01) {
            // Source 2 is the only one handled here. The reply is decoded with parseCustom, and
            // other sources fall through with no callback.
            if (fromType == 2) {//自定义
                VPLogger.i("自定义表盘-配置表盘");
                object = parseCustom(intArr);
                listener = baseInfoListener;
                if (listener == null) {
                    return;
                }
                listener.onBaseUiInfo(object);
            }
        } else if (receivedData[1] == 0x01) {
            VPLogger.i("进入UI升级模式");
            if (!(fromType == EUIFromType.SERVER.code || fromType == EUIFromType.CUSTOM.code ||
                    receivedData[2] == EUIFromType.G15_IMG_QR_CODE_APP_DOWNLOAD.code
                    || receivedData[2] == EUIFromType.G15_IMG_PROFILE.code
                    || receivedData[2] == EUIFromType.G15_IMG_THEME_1.code
                    || receivedData[2] == EUIFromType.G15_IMG_THEME_2.code)) {
                return;
            }
            // Passes the transfer type, the source and the config byte to the operate listener,
            // which is notified only if parseResponse has cached one.
            UiData uiData = new UiData(0x01, fromType, intArr[3]);
            if (uiOperateListener != null) {
                uiOperateListener.onUIOprateCallckback(uiData);
            }
        }
    }

    /**
     * Theme 1 and theme 2 differ from each other only in the source code passed to
     * buildG15ImgPacket.
     */
    private byte[] buildG15Theme1Packet(UIDataG15Img dataG15) {
        return buildG15ImgPacket(dataG15, EUIFromType.G15_IMG_THEME_1.code);
    }

    private byte[] buildG15Theme2Packet(UIDataG15Img dataG15) {
        return buildG15ImgPacket(dataG15, EUIFromType.G15_IMG_THEME_2.code);
    }

    /**
     * 解析返回数据AGPS
     */
    private UIDataAGPS parseAgps(int[] intArr) {

        int orderType = intArr[1];
        int fromType = intArr[2];
        int configType = intArr[3];
        int state = intArr[19];

        // Reads a little-endian 32-bit value from bytes 4–7; the masks keep each shifted byte in
        // its own lane. For example, bytes 00 10 00 00 give 0x1000 = 4096.
        int addressLen = (intArr[4] & 0xFF) | (intArr[5] << 8 & 0xFF00) | (intArr[6] << 16 & 0xFF0000)
                | (intArr[7] << 24 & 0xFF000000);
        int fileLen = (intArr[8] & 0xFF) | (intArr[9] << 8 & 0xFF00) | (intArr[10] << 16 & 0xFF0000)
                | (intArr[11] << 24 & 0xFF000000);

        // Only two bytes, 12–13, are read here, so the returned timestamp is at most 65535, even
        // though buildAgpsPacket sends four.
        long timeStamp = (intArr[12] & 0xFF) | (intArr[13] << 8 & 0xFF00);

        return new UIDataAGPS(addressLen, fileLen, 0x00, (int) timeStamp, state, 0);
    }

    /**
     * Decodes with the same byte positions as parseAgps: address at 4–7, length at 8–11, a 16-bit
     * value at 12–13 and state at 19.
     */
    private UIDataG15Img parseG15Img(int[] intArr) {

        int orderType = intArr[1];
        int fromType = intArr[2];
        int configType = intArr[3];
        int state = intArr[19];

        int addressLen = (intArr[4] & 0xFF) | (intArr[5] << 8 & 0xFF00) | (intArr[6] << 16 & 0xFF0000)
                | (intArr[7] << 24 & 0xFF000000);
        int fileLen = (intArr[8] & 0xFF) | (intArr[9] << 8 & 0xFF00) | (intArr[10] << 16 & 0xFF0000)
                | (intArr[11] << 24 & 0xFF000000);
        long timeStamp = (intArr[12] & 0xFF) | (intArr[13] << 8 & 0xFF00);
        return new UIDataG15Img(addressLen, fileLen, 0x00, (int) timeStamp, state, 0);
    }

    /**
     * 解析返回数据自定义表盘
     */
    public UIDataCustom parseCustom(int[] intArr) {
        int orderType = intArr[1];
        int fromType = intArr[2];
        int configType = intArr[3];
        int state = intArr[19];
        int addressLen = (intArr[4] & 0xFF) | (intArr[5] << 8 & 0xFF00) | (intArr[6] << 16 & 0xFF0000)
                | (intArr[7] << 24 & 0xFF000000);

        // Unlike the other decoders, the file length here uses only the three bytes 8–10, because
        // byte 11 carries the UI type.
        int fileLen = (intArr[8] & 0xFF) | (intArr[9] << 8 & 0xFF00) | (intArr[10] << 16 & 0xFF0000);
        int type = intArr[11];
        // 高3位: 是否默认UI, 低5位: 时间位置
        int reserve = ((intArr[12] >> 5) & 0x07);
        int timeLoc = ((intArr[12]) & 0x1F);
        int top = (intArr[13] >> 0x04) & 0x0F;
        int right = (intArr[13] & 0x0F);
        // The remaining fields are a 24-bit data length at 14–16 and a 16-bit crc id at 17–18,
        // both little-endian.
        int dataLen = (intArr[14] & 0xFF) | (intArr[15] << 8 & 0xFF00) | (intArr[16] << 16 & 0xFF0000);
        int crcId = (intArr[17] & 0xFF) | (intArr[18] << 8 & 0xFF00);

        EWatchUIType UType = EWatchUIType.getEWatchUIType(type);
        // True only when bits 5–7 equal exactly 1; any other nonzero value in those bits counts as
        // not default.
        boolean defaultUi = reserve == 1 ? true : false;
        EWatchUIElementPosition timePos = EWatchUIElementPosition.getWatchUIElementPosition(timeLoc);
        EWatchUIElementType upUType = EWatchUIElementType.getEWatchUIElementType(top);
        EWatchUIElementType dwUType = EWatchUIElementType.getEWatchUIElementType(right);

        return new UIDataCustom(addressLen, fileLen, UType, defaultUi, timePos, upUType, dwUType, dataLen, crcId, 0x00, state);
    }

    /**
     * 解析返回数据服务片
     */
    public UIDataServer parseServer(int[] intArr) {
        int orderType = intArr[1];
        int fromType = intArr[2];
        int configType = intArr[3];
        int state = intArr[19];
        int addressLen = (intArr[4] & 0xFF) | (intArr[5] << 8 & 0xFF00) | (intArr[6] << 16 & 0xFF0000)
                | (intArr[7] << 24 & 0xFF000000);
        int fileLen = (intArr[8] & 0xFF) | (intArr[9] << 8 & 0xFF00) | (intArr[10] << 16 & 0xFF0000)
                | (intArr[11] << 24 & 0xFF000000);

        // Three consecutive 16-bit little-endian fields follow the 32-bit address and length:
        // bytes 12–13, 14–15 and 16–17.
        int typeLen = (intArr[12] & 0xFF) | (intArr[13] << 8 & 0xFF00);
        int uiLen = (intArr[14] & 0xFF) | (intArr[15] << 8 & 0xFF00);
        int aialLen = (intArr[16] & 0xFF) | (intArr[17] << 8 & 0xFF00);

        UIDataServer server = new UIDataServer(fromType, orderType, configType, addressLen, fileLen, typeLen, uiLen, aialLen, state);
        // Each data packet carries one MTU-sized block, at least 20 bytes.
        server.setDataCanSendLength(Math.max(20, VpSpGetUtil.getVpSpVariInstance(mContext).getMtuValue()));
        return server;
    }

    @Override
    public  void sendUiOpen(BluetoothClient bleClient, String macAddress, BleWriteResponse response, boolean isOpen) {
        super.sendUiOpen(bleClient, macAddress, response, isOpen);
        // isOpen picks between the two command 5 packets, which differ only in byte 5.
        byte[] bytes = isOpen ? buildUiOffPacket() : buildUiOnPacket();
        super.writeCommand(bytes, bleClient, macAddress, response);
    }

    @Override
    public void sendExitCommand(BluetoothClient bleClient, String macAddress, BleWriteResponse response) {
        super.sendExitCommand(bleClient, macAddress, response);
        byte[] bytes = buildExitPacket();
        super.writeCommand(bytes, bleClient, macAddress, response);
    }

    @Override
    public void sendUiFlag(BluetoothClient mClient, String macAddress, BleWriteResponse response, int uiSize, long uiFlag) {
        super.sendUiFlag(mClient, macAddress, response, uiSize, uiFlag);
        byte[] bytes = buildFlagPacket(uiSize, uiFlag);
        super.writeCommand(bytes, mClient, macAddress, response);
    }

    @Override
    public void setCustomUi(BluetoothClient mClient, String macAddress, BleWriteResponse response, UICustomSetData customSetData) {
        // The config packet is written via send, like the other 80-headed packets.
        super.setCustomUi(mClient, macAddress, response, customSetData);
        byte[] bytes = buildCustomSetPacket(customSetData);
        super.send(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendAgpsData(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataAGPS dataUIAGPS, int uiSize) {
        super.sendAgpsData(mClient, macAddress, response, dataUIAGPS, uiSize);
        byte[] bytes = buildAgpsPacket(dataUIAGPS, uiSize);
        super.send(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendCustomUiData(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataCustom dataCustom) {
        super.sendCustomUiData(mClient, macAddress, response, dataCustom);
        byte[] bytes = buildCustomPacket(dataCustom);
        super.send(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendG15QrCodeImg(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataG15Img dataG15) {
        super.sendG15QrCodeImg(mClient, macAddress, response, dataG15);
        byte[] data = buildG15QrPacket(dataG15);
        super.send(data, mClient, macAddress, response);
    }

    @Override
    public void sendServerUiData(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataServer dataServer) {
        super.sendServerUiData(mClient, macAddress, response, dataServer);
        byte[] bytes = buildServerPacket(dataServer);
        super.send(bytes, mClient, macAddress, response);
    }

    /**
     * Writes a bare control packet carrying only the chosen source code in byte 2.
     */
    @Override
    public void sendUiControl(BluetoothClient mClient, String macAddress, BleWriteResponse response, EUIFromType fromType) {
        super.sendUiControl(mClient, macAddress, response, fromType);
        byte[] data = buildControlPacket(fromType.code);
        super.send(data, mClient, macAddress, response);
    }

    @Override
    public void parseResponse(byte[] value, IListener iListener) {
        super.parseResponse(value, iListener);
        if (iListener != null && iListener instanceof IUIBaseInfoListener) {
            this.baseInfoListener = (IUIBaseInfoListener) iListener;
        }
        if (iListener != null && iListener instanceof IUIOprateListener) {
            this.uiOperateListener = (IUIOprateListener) iListener;
        }
        // Runs after caching, so a listener passed with this reply already receives its result.
        this.handleReceivedData(value);
    }

    @Override
    public void sendG15ProfileImg(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataG15Img dataG15) {
        super.sendG15ProfileImg(mClient, macAddress, response, dataG15);
        byte[] bytes = buildG15ProfilePacket(dataG15);
        super.send(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendUiData(BluetoothClient mClient, String macAddress, BleWriteResponse response, byte[] bytes) {
        super.sendUiData(mClient, macAddress, response, bytes);
        super.writeData(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendCustomUiId(BluetoothClient mClient, String macAddress, BleWriteResponse response, int customId) {
        super.sendCustomUiId(mClient, macAddress, response, customId);
        byte[] bytes = buildCustomIdPacket(customId);
        super.writeCommand(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendG15Theme1Img(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataG15Img dataG15) {
        super.sendG15Theme1Img(mClient, macAddress, response, dataG15);
        byte[] bytes = buildG15Theme1Packet(dataG15);
        super.send(bytes, mClient, macAddress, response);
    }

    @Override
    public void sendG15Theme2Img(BluetoothClient mClient, String macAddress, BleWriteResponse response, UIDataG15Img dataG15) {
        super.sendG15Theme2Img(mClient, macAddress, response, dataG15);
        byte[] data = buildG15Theme2Packet(dataG15);
        super.send(data, mClient, macAddress, response);
    }
}
