/*
 * Holds the values of a UI data exchange as plain ints plus a long file length. These cover
 * fromType, orderType and configType, receive address, bin data type, imgCrcId, deviceAialShape,
 * status and dataCanSendLength. The full constructor sets nine fields but not dataCanSendLength,
 * which only its setter fills, so it stays 0 until that setter is called.
 */
package com.evmero.protocol.model.datas;

public class UIDataServer {
    private int fromType;
    private int orderType;
    private int configType;
    private int dataReceiveAddress;
    /**
     * This is the only long field, so file sizes above 2147483647 fit here, while the int
     * dataCanSendLength stops at that value.
     */
    private long dataFileLength;
    private int binDataType;
    private int imgCrcId;
    private int deviceAialShape;
    private int status;
    /**
     * Not set by the full constructor. Code that builds an object that way must call
     * setDataCanSendLength afterwards, or it will read 0.
     */
    private int dataCanSendLength;

    public UIDataServer() {
    }

    /**
     * Nine parameters in field order, eight of them int, so a swapped pair compiles without
     * complaint. dataCanSendLength is not among them.
     */
    public UIDataServer(int fromType, int orderType, int configType, int dataReceiveAddress, long dataFileLength, int binDataType, int imgCrcId, int deviceAialShape, int status) {
        this.fromType = fromType;
        this.orderType = orderType;
        this.configType = configType;
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataFileLength = dataFileLength;
        this.binDataType = binDataType;
        this.imgCrcId = imgCrcId;
        this.deviceAialShape = deviceAialShape;
        this.status = status;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public void setDataReceiveAddress(int dataReceiveAddress) {
        this.dataReceiveAddress = dataReceiveAddress;
    }

    public long getDataFileLength() {
        return dataFileLength;
    }

    public void setDataFileLength(long dataFileLength) {
        this.dataFileLength = dataFileLength;
    }

    public int getBinDataType() {
        return binDataType;
    }

    public void setBinDataType(int binDataType) {
        this.binDataType = binDataType;
    }

    public int getImgCrcId() {
        return imgCrcId;
    }

    public void setImgCrcId(int imgCrcId) {
        this.imgCrcId = imgCrcId;
    }

    public int getDeviceAialShape() {
        return deviceAialShape;
    }

    public void setDeviceAialShape(int deviceAialShape) {
        this.deviceAialShape = deviceAialShape;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDataCanSendLength() {
        return dataCanSendLength;
    }

    public void setDataCanSendLength(int dataCanSendLength) {
        this.dataCanSendLength = dataCanSendLength;
    }

    @Override
    public String toString() {
        // Includes dataCanSendLength, so a 0 there in logs may mean its setter was never called.
        return "UIDataServer{" + "fromType=" + fromType + ", " + "orderType=" + orderType + ", " + "configType=" + configType + ", " + "dataReceiveAddress=" + dataReceiveAddress + ", " + "dataFileLength=" + dataFileLength + ", " + "binDataType=" + binDataType + ", " + "imgCrcId=" + imgCrcId + ", " + "deviceAialShape=" + deviceAialShape + ", " + "status=" + status + ", " + "dataCanSendLength=" + dataCanSendLength + "}";
    }
}
