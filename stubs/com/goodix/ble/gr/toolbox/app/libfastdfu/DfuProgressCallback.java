// Stands in for the vendor DFU library (goodix libfastdfu), which can't be had: the progress callback.
package com.goodix.ble.gr.toolbox.app.libfastdfu;

public interface DfuProgressCallback {
    void onDfuStart();

    void onDfuProgress(int percent);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
