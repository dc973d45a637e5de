// Stands in for the W35 watch SDK (com.crrepa.ble), which can't be had (see CRPBleClient).
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPFutureWeatherInfo {
    private List<FutureBean> future;

    public CRPFutureWeatherInfo() {
    }

    public List<FutureBean> getFuture() {
        return future;
    }

    public void setFuture(List<FutureBean> future) {
        this.future = future;
    }

    /** One day's forecast. */
    public static class FutureBean {
        private int weatherId;
        private int lowTemperature;
        private int highTemperature;

        public int getWeatherId() {
            return weatherId;
        }

        public void setWeatherId(int weatherId) {
            this.weatherId = weatherId;
        }

        public int getLowTemperature() {
            return lowTemperature;
        }

        public void setLowTemperature(int lowTemperature) {
            this.lowTemperature = lowTemperature;
        }

        public int getHighTemperature() {
            return highTemperature;
        }

        public void setHighTemperature(int highTemperature) {
            this.highTemperature = highTemperature;
        }
    }
}
