// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPBloodOxygenInfo {
    private long startTime;
    private List<Integer> list;

    public CRPBloodOxygenInfo() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
