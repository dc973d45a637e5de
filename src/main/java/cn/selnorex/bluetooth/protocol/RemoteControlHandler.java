/*
 * Routes incoming device packets to the registered IRemoteControlCommand. Byte 1 picks the
 * feature, byte 2 the action kind, and byte 5, the first payload byte in the frame layout, the
 * value. Unmatched combinations are ignored, and nothing is called while no handler is registered.
 */
package cn.selnorex.bluetooth.protocol;

import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;

public enum RemoteControlHandler {

  INSTANCE;

  private static final String logTag = RemoteControlHandler.class.getSimpleName();

  /**
   * Null until setRemoteCommand is called; each branch checks it.
   */
  private IRemoteControlCommand remoteCommand;

  public final void setRemoteCommand(IRemoteControlCommand remoteCommand) {
    this.remoteCommand = remoteCommand;
  }

  /**
   * Index 5 is read before any check, so a packet shorter than 6 bytes throws
   * ArrayIndexOutOfBoundsException.
   */
  public final void dispatch(byte[] packet) {
    byte type = packet[1];
    byte controlType = packet[2];
    byte content = packet[5];
    // Labels are signed bytes: -47, -46 and -48 match 0xD1, 0xD2 and 0xD0 on the wire.
    switch (type) {
      case -47:/*拍照*/
        if (controlType == 0x71) {
          switch (content) {
            case 0: // start
              if (remoteCommand != null) {
                remoteCommand.startTakePhoto();
              }
              break;
          }
        }
        break;
      case -46:/*寻找手机*/
        // 寻找手机
        new StringBuilder("寻找手机... action : ").append(controlType).append(" content : ").append(content);
        if (controlType == 0x71) {
          switch (content) {
            case 0: // start
              if (remoteCommand != null) {
                remoteCommand.startFindPhone();
              }
              break;
            case 1: // end
              if (remoteCommand != null) {
                remoteCommand.endFindPhone();
              }
              break;
          }
        }
        break;

      case -48:/*音乐控制*/
        // 查询音乐状态
        if (controlType == 0x70) {
          switch (content) {
            case 0: // start
              if (remoteCommand != null) {
                remoteCommand.checkMusicStatus();
              }
              break;
          }
        } else if (controlType == 0x71) {
          switch (content) {
            case 0: // 播放
              if (remoteCommand != null) {
                remoteCommand.setPhonePlay();
              }
              break;
            case 1: //暂停
              if (remoteCommand != null) {
                remoteCommand.setPhonePause();
              }
              break;
            case 2: // 上一首
              if (remoteCommand != null) {
                remoteCommand.setPhonePreSong();
              }
              break;
            case 3: // 下一首
              if (remoteCommand != null) {
                remoteCommand.setPhoneNextSong();
              }
              break;
          }
        }
        break;
      default:
        break;
    }
  }

}
