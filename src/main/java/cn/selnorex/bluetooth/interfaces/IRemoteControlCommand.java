/*
 * Implemented by the app to act on watch requests: taking a photo, starting and ending find-phone,
 * and music controls.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * What the watch asks the phone to do (RemoteControlHandler).
 */
public interface IRemoteControlCommand {

  void startTakePhoto();

  void startFindPhone();

  void endFindPhone();

  void checkMusicStatus();

  void setPhonePlay();

  void setPhonePause();

  void setPhonePreSong();

  void setPhoneNextSong();
}
