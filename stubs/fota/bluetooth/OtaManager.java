// Stands in for the vendor OTA SDK (fota.*), which can't be had: the OTA manager and its listener.
package fota.bluetooth;

public interface OtaManager {
    void init();

    void setOtaData(byte[] data);

    void setOtaFirmwareVersion(int version);

    void startOTA();

    void release();

    interface EventListener {
        void onOtaReady();

        void onOtaStart();

        void onOtaProgress(int progress);

        void onOtaStop();

        void onOtaOneFinish();

        void onOtaAllFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaError(OtaError error);

        void onTWSDisconnected();

        void onReceiveVersion(int version);

        void onReceiveIsTWS(boolean isTws);

        void onReceiveTWSConnected(boolean connected);

        void onReceiveChannel(boolean leftHand);
    }
}
