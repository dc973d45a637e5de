/*
 * Holds position data from the app, plus a reqeustRepo flag and a GpsState, in a mutable bean.
 * gpsState defaults to OPEN, while the numbers start at zero and the flag at false.
 */
package com.evmero.protocol.model.settings;

public class GpsLatLongSettingFromApp {
    private boolean reqeustRepo;
    /**
     * Only this initializer sets OPEN; the six-argument constructor overwrites it with whatever is
     * passed, including null.
     */
    private GpsState gpsState = GpsState.OPEN;
    private double lonv;
    private double latv;
    private short timeZone;
    private long timestamp;

    public GpsLatLongSettingFromApp() {
    }

    /**
     * Unlike GpsLatLongSetting, this form has no altitude and puts reqeustRepo and gpsState before
     * the position values.
     */
    public GpsLatLongSettingFromApp(boolean reqeustRepo, GpsState gpsState, double lonv, double latv, short timeZone, long timestamp) {
        this.reqeustRepo = reqeustRepo;
        this.gpsState = gpsState;
        this.lonv = lonv;
        this.latv = latv;
        this.timeZone = timeZone;
        this.timestamp = timestamp;
    }

    public boolean isReqeustRepo() {
        return reqeustRepo;
    }

    public void setReqeustRepo(boolean reqeustRepo) {
        this.reqeustRepo = reqeustRepo;
    }

    public GpsState getGpsState() {
        return gpsState;
    }

    public void setGpsState(GpsState gpsState) {
        this.gpsState = gpsState;
    }

    public double getLonv() {
        return lonv;
    }

    public void setLonv(double lonv) {
        this.lonv = lonv;
    }

    public double getLatv() {
        return latv;
    }

    public void setLatv(double latv) {
        this.latv = latv;
    }

    public short getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(short timeZone) {
        this.timeZone = timeZone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** GPS state the app reports; value is byte 3 of the frame. */
    public enum GpsState {
        /**
         * OPEN maps to byte 1 and CLOSE to byte 2; there is no constant for 0 and no reverse
         * lookup.
         */
        OPEN((byte) 1), CLOSE((byte) 2);

        private final byte value;

        GpsState(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    @Override
    public String toString() {
        // gpsState prints by its name, such as OPEN, not by its byte value.
        return "GpsLatLongSettingFromApp{" + "reqeustRepo=" + reqeustRepo + ", " + "gpsState=" + gpsState + ", " + "lonv=" + lonv + ", " + "latv=" + latv + ", " + "timeZone=" + timeZone + ", " + "timestamp=" + timestamp + "}";
    }
}
