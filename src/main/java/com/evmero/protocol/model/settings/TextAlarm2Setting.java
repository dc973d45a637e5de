/*
 * Holds one text alarm as a mutable bean that callers fill through its setters. Nothing ties the
 * fields together, so the caller must set MAFlag to match the address and id. The defaults
 * describe a one-off alarm: no repeat digits, the all-zero date and empty content.
 */
package com.evmero.protocol.model.settings;

/** One text alarm; MAFlag is "mac-alarmId", repeatStatus seven '0'/'1' digits. */
public class TextAlarm2Setting {
    /**
     * This field is public and is also reached through isOpen() and setOpen(), so writes from
     * either side change the same value.
     */
    public boolean isOpen;
    private String bluetoothAddress;
    private String MAFlag;
    private int alarmId;
    private int alarmHour;
    private int alarmMinute;
    /**
     * Seven characters, each '0' or '1', that getRepeatIntStatus reads as one binary number.
     */
    private String repeatStatus = "0000000";
    private int scene;
    private String unRepeatDate = "0000-00-00";
    private String content = "";

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    /** The repeat digits read as a binary number; 0 means a one-off alarm. */
    public int getRepeatIntStatus() {
        // Parses in base 2, so "0000000" gives 0 and "1000001" gives 65; a null string, or one
        // holding any other character, throws NumberFormatException.
        return Integer.parseInt(repeatStatus, 2);
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Minutes are not zero-padded, so hour 7 and minute 5 print as 7:5.
        return "TextAlarm2Setting{" + MAFlag + ", open=" + isOpen + ", " + alarmHour + ":" + alarmMinute
                + ", repeat=" + repeatStatus + ", date=" + unRepeatDate + ", content=" + content + "}";
    }
}
