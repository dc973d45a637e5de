/*
 * Callbacks for the start, percent progress, completion, and failure with a message, of one
 * update.
 */
package com.example.bozhilun.android.yak.interfaces;

/**
 * Progress of a YAK firmware update.
 */
public interface DfuProgressListener {
    void onDfuStart();

    void onDfuProgress(int percent);

    void onDfuComplete();

    void onDfuError(String message, Error error);
}
