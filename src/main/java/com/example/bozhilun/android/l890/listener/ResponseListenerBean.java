/*
 * Pairs two type codes with an acknowledgement callback. MessageManager keeps these in a list;
 * when a reply's bytes 5 and 6 equal firstType and secondType, it calls the listener with the
 * status and drops the entry. The fields can be changed through setters, so changing a type while
 * the bean is queued changes which reply it matches.
 */
package com.example.bozhilun.android.l890.listener;

public class ResponseListenerBean {
    private int firstType;

    private int secondType;

    private DeviceResponseListener listener;

    public ResponseListenerBean(int firstType, int secondType, DeviceResponseListener listener) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.listener = listener;
    }

    public int getFirstType() {
        return firstType;
    }

    public void setFirstType(int firstType) {
        this.firstType = firstType;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public DeviceResponseListener getListener() {
        return listener;
    }

    public void setListener(DeviceResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "ResponseListenerBean{" +
                "firstType=" + firstType +
                ", secondType=" + secondType +
                ", listener=" + listener +
                '}';
    }
}
