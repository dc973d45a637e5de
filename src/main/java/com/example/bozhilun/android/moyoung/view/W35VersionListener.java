/*
 * Callback interface that receives a version code as a String.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35VersionListener {
    void getVersionCode(String versionCode);
}
