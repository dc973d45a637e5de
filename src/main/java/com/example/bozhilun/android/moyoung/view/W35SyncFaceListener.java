/*
 * Callback interface for a sync lifecycle: start, integer progress, completion, error code.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35SyncFaceListener {

    void syncStart();

    void syncProgressChanged(int progress);

    void syncCompleted();

    void syncError(int errorCode);
}
