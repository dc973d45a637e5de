/*
 * Stores the header of an image data transfer, using the same six fields, types and order as
 * UIDataAGPS: receive address, long file length, crc, long timeStamp, status and reserve. The two
 * classes share no supertype, so one cannot stand in for the other, and any copy between them goes
 * field by field.
 */
package com.evmero.protocol.model.datas;

public class UIDataG15Img {
    private int dataReceiveAddress;
    private long fileLength;
    private int crc;
    private long timeStamp;
    private int status;
    private int reserve;

    public UIDataG15Img() {
    }

    /**
     * Takes arguments in field order. Putting a long value in an int position fails to compile,
     * but int fields swapped among themselves compile without complaint.
     */
    public UIDataG15Img(int dataReceiveAddress, long fileLength, int crc, long timeStamp, int status, int reserve) {
        this.dataReceiveAddress = dataReceiveAddress;
        this.fileLength = fileLength;
        this.crc = crc;
        this.timeStamp = timeStamp;
        this.status = status;
        this.reserve = reserve;
    }

    public int getDataReceiveAddress() {
        return dataReceiveAddress;
    }

    public void setDataReceiveAddress(int dataReceiveAddress) {
        this.dataReceiveAddress = dataReceiveAddress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    @Override
    public String toString() {
        // The output differs from UIDataAGPS only in the class name at the front.
        return "UIDataG15Img{" + "dataReceiveAddress=" + dataReceiveAddress + ", " + "fileLength=" + fileLength + ", " + "crc=" + crc + ", " + "timeStamp=" + timeStamp + ", " + "status=" + status + ", " + "reserve=" + reserve + "}";
    }
}
