/*
 * Two-method callback, held by each command, reporting success or error.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * Callback
 */
public interface CommandCallback {

  void onSuccess();

  void onError();
}
