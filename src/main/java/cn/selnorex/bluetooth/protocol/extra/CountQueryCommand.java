/*
 * Adds no behaviour; type 0x92 and the six-byte records come from the count package's
 * CountQueryCommand, which it extends.
 */
package cn.selnorex.bluetooth.protocol.extra;

import cn.selnorex.bluetooth.interfaces.CommandCallback;

/**
 * The same command under the package the sync callbacks import.
 */
public final class CountQueryCommand extends cn.selnorex.bluetooth.protocol.count.CountQueryCommand {

  public CountQueryCommand(CommandCallback callback, int step, int index, int param) {
    super(callback, step, index, param);
  }
}
