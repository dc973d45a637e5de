/*
 * Holds the values of a custom watch UI transfer: receive address, file length, the EWatchUIType,
 * and the default-UI flag. It also carries the time position with the element types above and
 * below it, then the data length, crc, reserve and status. It combines layout values like those in
 * UICustomSetData (minus color888) with transfer values like those in UIDataAGPS, but copies
 * nothing from either; every field is set directly by a caller.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWatchUIElementPosition;
import com.evmero.protocol.model.enums.EWatchUIElementType;
import com.evmero.protocol.model.enums.EWatchUIType;

public class UIDataCustom {
    private int dataReceiveAddress;
    /**
     * fileLength is a long while dataLength is an int. The class keeps both and never compares
     * them.
     */
    private long fileLength;
    private EWatchUIType watchUIType;
    /**
     * Spelled defaultUi here but defalutUI in UICustomSetData, so code that copies between the two
     * must map the names by hand.
     */
    private boolean defaultUi;
    private EWatchUIElementPosition timePosition;
    private EWatchUIElementType upTimeType;
    private EWatchUIElementType downTimeType;
    private int dataLength;
    private int crc;
    private int reserve;
    private int status;

    public UIDataCustom() {
    }

    /**
     * Eleven arguments in field order. The trailing ints dataLength, crc, reserve and status share
     * a type, so a misordered call compiles and stores values in the wrong fields.
     */
    public UIDataCustom(int dataReceiveAddress, long fileLength, EWatchUIType watchUIType, boolean defaultUi, EWatchUIElementPosition timePosition, EWatchUIElementType upTimeType, EWatchUIElementType downTimeType, int dataLength, int crc, int reserve, int status) {
        this.dataReceiveAddress = dataReceiveAddress;
        this.fileLength = fileLength;
        this.watchUIType = watchUIType;
        this.defaultUi = defaultUi;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.dataLength = dataLength;
        this.crc = crc;
        this.reserve = reserve;
        this.status = status;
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

    public EWatchUIType getWatchUIType() {
        return watchUIType;
    }

    public void setWatchUIType(EWatchUIType watchUIType) {
        this.watchUIType = watchUIType;
    }

    public boolean isDefaultUi() {
        return defaultUi;
    }

    public void setDefaultUi(boolean defaultUi) {
        this.defaultUi = defaultUi;
    }

    public EWatchUIElementPosition getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(EWatchUIElementPosition timePosition) {
        this.timePosition = timePosition;
    }

    public EWatchUIElementType getUpTimeType() {
        return upTimeType;
    }

    public void setUpTimeType(EWatchUIElementType upTimeType) {
        this.upTimeType = upTimeType;
    }

    public EWatchUIElementType getDownTimeType() {
        return downTimeType;
    }

    public void setDownTimeType(EWatchUIElementType downTimeType) {
        this.downTimeType = downTimeType;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Enums print through their own toString and show as null when unset.
        return "UIDataCustom{" + "dataReceiveAddress=" + dataReceiveAddress + ", " + "fileLength=" + fileLength + ", " + "watchUIType=" + watchUIType + ", " + "defaultUi=" + defaultUi + ", " + "timePosition=" + timePosition + ", " + "upTimeType=" + upTimeType + ", " + "downTimeType=" + downTimeType + ", " + "dataLength=" + dataLength + ", " + "crc=" + crc + ", " + "reserve=" + reserve + ", " + "status=" + status + "}";
    }
}
