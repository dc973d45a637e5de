/*
 * Callback interface with one no-argument method the implementer reacts to.
 */
package com.example.bozhilun.android.moyoung.view;

public interface W35TakePhotoListener {

    void w35TakePhoto();
}
