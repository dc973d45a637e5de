// Stands in for BluetoothKit (com.inuker.bluetooth.library), which is not served: a small replacement over android.bluetooth.
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private int connectRetry;
    private int connectTimeout = 30000;
    private int serviceDiscoverRetry;
    private int serviceDiscoverTimeout = 30000;

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getServiceDiscoverRetry() {
        return serviceDiscoverRetry;
    }

    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    public static class Builder {
        private final BleConnectOptions options = new BleConnectOptions();

        public Builder setConnectRetry(int retry) {
            options.connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            options.connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            options.serviceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            options.serviceDiscoverTimeout = timeout;
            return this;
        }

        /**
         * Returns the builder's single instance, so setter calls after build() still change
         * options already handed out, unlike BluetoothKit, which builds a new object.
         */
        public BleConnectOptions build() {
            return options;
        }
    }
}
